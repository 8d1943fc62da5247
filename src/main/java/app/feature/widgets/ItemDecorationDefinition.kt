/*
 * Supplies the ContactsConfig for the homepage scope, built from 12 dp converted to pixels and a
 * true flag.
 */
package app.feature.widgets

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.ui.decoration.ContactsConfig
import app.core.dpToPxInt

object ItemDecorationDefinition : (Scope, ParametersHolder) -> ContactsConfig {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ContactsConfig = ContactsConfig(dpToPxInt(12), true)
}

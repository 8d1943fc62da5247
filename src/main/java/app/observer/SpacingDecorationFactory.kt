/*
 * Builds the spacing decoration from constants alone, 16 passed through dpToPxInt and true,
 * without reading anything from the scope.
 */
package app.observer

import app.core.dpToPxInt
import app.ui.decoration.ContactsConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SpacingDecorationFactory : Function2<Scope, ParametersHolder, ContactsConfig> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ContactsConfig {
        return ContactsConfig(dpToPxInt(16), true)
    }
}

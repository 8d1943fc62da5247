/*
 * Supplies the scoped ContactsConfig: 4 dp converted to whole pixels, then true and 0, all passed
 * by position.
 */
package app.home.contacts

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import app.core.dpToPxInt
import app.ui.decoration.ContactsConfig

object ConfigFactory : Function2<Scope, ParametersHolder, ContactsConfig> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder) =
        ContactsConfig(4.dpToPxInt(), true, 0)
}

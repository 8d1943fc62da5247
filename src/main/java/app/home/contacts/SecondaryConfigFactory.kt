/*
 * Supplies the scoped ContactsSeparatorDecoration, built from 80 dp converted to whole pixels for
 * the current display density.
 */
package app.home.contacts

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import app.core.dpToPxInt
import app.ui.decoration.ContactsSeparatorDecoration

object SecondaryConfigFactory : Function2<Scope, ParametersHolder, ContactsSeparatorDecoration> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder) =
        ContactsSeparatorDecoration(80.dpToPxInt())
}

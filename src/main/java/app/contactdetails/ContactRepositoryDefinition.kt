/*
 * Factory function, usable as a Koin definition, that builds a ContactLabelTranslations from three
 * dependencies resolved from the given scope; the parameters are not read.
 */
package app.contactdetails

import org.koin.core.parameter.ParametersHolder

import app.i18n.ContactLabelTranslations
import org.koin.core.scope.Scope

object ContactRepositoryDefinition : Function2<Scope, ParametersHolder, ContactLabelTranslations> {
    override fun invoke(scope: Scope, params: ParametersHolder) = ContactLabelTranslations(
        scope.get(),
        scope.get(),
        scope.get()
    )
}

package app.contactdetails

import app.i18n.ContactLabelTranslations
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

/**
 * Koin factory resolving all three ContactLabelTranslations dependencies from the scope; params is
 * unused.
 */
object ContactRepositoryDefinition : Function2<Scope, jk.a_2, ContactLabelTranslations> {
    override fun invoke(scope: Scope, params: jk.a_2) = ContactLabelTranslations(
        scope.get(),
        scope.get(),
        scope.get()
    )
}

/*
 * Declares the Koin wiring for contact details: one app-wide ContactLabelTranslations, and, per
 * activity scope, a view model, holder, toast shower, URI and nullable String, each from a named
 * definition. A fragment scope builds its own holder through ContactDetailsScopeFactory.
 */
package app.contactdetails

import app.i18n.ContactLabelTranslations
import app.ui.ToastShower
import com.quaranix.messenger.android.feature.contactdetails.ContactDetailsActivity
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import java.net.URI

object ContactDetailsModules {
    val MODULE = module {
        single<ContactLabelTranslations>(definition = ContactRepositoryDefinition)
        scope<ContactDetailsActivity> {
            viewModel<ContactDetailsViewModel>(definition = viewModelDefinition)
            scoped<ContactDetailsHolder>(definition = scopedDefinition)
            scoped<ToastShower>(definition = contextDefinition)
            scoped<URI>(definition = sharedAvatarDefinition)
            scoped<String?>(definition = contactIdDefinition)
        }
        scope<ContactDetailsFragment> {
            scoped<ContactDetailsHolder>(definition = ContactDetailsScopeFactory)
        }
    }
}

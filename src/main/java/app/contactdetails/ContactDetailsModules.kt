package app.contactdetails

import app.common.ContactsRepository
import app.errors2.ErrorStateHandler
import com.quaranix.messenger.android.feature.contactdetails.ContactDetailsActivity
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import java.net.URI

object ContactDetailsModules {
    /**
     * The repository is app-wide; everything else lives and dies with the activity scope.
     */
    val MODULE = module {
        single<ContactsRepository>(definition = ContactsRepositoryDefinition)
        scope<ContactDetailsActivity> {
            viewModel<ContactDetailsViewModel>(definition = ContactDetailsViewModelDefinition)
            scoped<ContactDetailsHolder>(definition = ContactDetailsHolderDefinition)
            scoped<ErrorStateHandler>(definition = ErrorStateHandlerDefinition)
            scoped<URI>(definition = ContactDetailsUriDefinition)
            scoped<String>(definition = ContactDetailsStringDefinition)
        }
        // The fragment scope supplies only the holder, built by ContactDetailsScopeFactory.
        scope<ContactDetailsFragment> {
            scoped<ContactDetailsHolder>(definition = ContactDetailsScopeFactory)
        }
    }
}

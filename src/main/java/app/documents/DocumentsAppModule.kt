/*
 * Registers the Koin definitions for the documents screen. Inside the DocumentsAppFragment scope,
 * the view model gets its folder id, sender id, folder name and enabled flag from named scoped
 * providers, plus a dispatcher named "ApiDispatcher" and repositories from other modules. Each
 * provider receives the scope and the definition parameters passed at lookup. The
 * DocumentsAppActivity scope registers its own providers under three of the same qualifiers.
 */
package app.documents

import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.decoration.ContactsConfig
import app.repository2.DocumentRepository
import com.quaranix.messenger.android.feature.apps.documents.DocumentsAppActivity
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val documentsAppModule = module {

    scope<DocumentsAppFragment> {
        // One view model is bound to each fragment scope instance, and each named argument comes
        // from a provider below.
        viewModel {
            DocumentsAppViewModel(
                documentsAppRepository = get(),
                coroutineCtx = get(named("ApiDispatcher")),
                rootFolderId = get(named("rootFolderId")),
                senderId = get(named("senderId")),
                query = get(named("documentAppFolderName")),
                isEnabled = get(named("documentAppRoot")),
                translationsRepository = get(),
            )
        }

        scoped(named("rootFolderId")) {
            RootFolderIdProvider(this, it)
        }

        scoped(named("senderId")) {
            SenderIdProvider(this, it)
        }

        scoped(named("documentAppRoot")) {
            DocumentAppRootProvider(this, it)
        }

        scoped(named("documentAppShowAuthor")) {
            ShowAuthorProvider(this, it)
        }

        scoped(named("documentAppFolderName")) {
            FolderNameProvider(this, it)
        }

        scoped {
            DocumentsAppParamsFactory(this, it)
        }

        scoped {
            // requireContext throws if the fragment is not attached when this is first resolved.
            LinearLayoutManager(get<DocumentsAppFragment>().requireContext())
        }

        scoped {
            DecorationFactory(this, it)
        }

        // Declared with factory, so each lookup creates a new instance, unlike the scoped entries,
        // which reuse one instance per scope.
        factory {
            DocumentRepositoryFactory(this, it)
        }

    }

    // Lookups for these qualifiers inside an activity scope resolve to these providers, not the
    // fragment ones.
    scope<DocumentsAppActivity> {

        scoped(named("rootFolderId")) {
            RootFolderIdExtraProvider(this, it)
        }

        scoped(named("senderId")) {
            SenderIdExtraProvider(this, it)
        }

        scoped(named("documentAppFolderName")) {
            FolderNameExtraProvider(this, it)
        }
    }
}

package app.documents

import androidx.recyclerview.widget.LinearLayoutManager
import app.contacts.ContactsConfig
import app.repository2.DocumentRepository
import com.quaranix.messenger.android.feature.apps.documents.DocumentsAppActivity
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val documentsAppModule = module {

    // Everything in this scope lives as long as one DocumentsAppFragment, so each fragment gets
    // its own view model inputs, layout manager and config.
    scope<DocumentsAppFragment> {
        viewModel {
            DocumentsAppViewModel(
                documentsAppRepository = get(),
                coroutineCtx = get(),
                rootFolderId = get(named("rootFolderId")),
                senderId = get(named("senderId")),
                query = get(named("documentAppFolderName")),
                isEnabled = get(named("documentAppRoot")),
                translationsRepository = get(),
            )
        }

        // Qualified names keep the String and Boolean values apart; without them Koin could not
        // tell two String bindings from each other.
        scoped(named("rootFolderId")) {
            getSource<DocumentsAppFragment>().rootFolderId
        }

        scoped(named("senderId")) {
            getSource<DocumentsAppFragment>().senderId
        }

        scoped(named("documentAppRoot")) {
            getSource<DocumentsAppFragment>().isRoot
        }

        scoped(named("documentAppShowAuthor")) {
            getSource<DocumentsAppFragment>().showAuthor
        }

        scoped(named("documentAppFolderName")) {
            getSource<DocumentsAppFragment>().folderName
        }

        // Wraps the show-author flag so consumers can ask for DocumentsAppParams instead of a bare
        // qualified Boolean.
        scoped {
            DocumentsAppParams(get(named("documentAppShowAuthor")))
        }

        scoped {
            LinearLayoutManager(getSource<DocumentsAppFragment>().requireContext())
        }

        scoped {
            ContactsConfig(getSource<DocumentsAppFragment>().requireContext())
        }

        // A factory, so every injection gets a new DocumentRepository rather than one shared per
        // scope.
        factory {
            DocumentRepository(get(), get())
        }

    }

    // The activity scope declares only the id, sender and folder name, with no view model or root
    // flag, so the activity cannot build DocumentsAppViewModel from this scope.
    scope<DocumentsAppActivity> {

        scoped(named("rootFolderId")) {
            getSource<DocumentsAppActivity>().rootFolderId
        }

        scoped(named("senderId")) {
            getSource<DocumentsAppActivity>().senderId
        }

        scoped(named("documentAppFolderName")) {
            getSource<DocumentsAppActivity>().folderName
        }
    }
}

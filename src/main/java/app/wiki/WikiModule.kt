package app.wiki

import app.navigation.EventBridge
import com.quaranix.messenger.android.feature.apps.wikis.WikiAppActivity
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val wikiModule = module {
    scope<WikiAppActivity> {
    }
    scope<WikiDetailsFragment> {
        viewModel {
            // The article id comes from the fragment's "wikiArticleId" argument; a missing
            // argument yields null for a non-null String request.
            val clickedWikiId = get<String>(named("wikiAppClickedWikiId"))
            WikiArticleViewModel(clickedWikiId, get(), get(), get(), get(), get(), get())
        }
        scoped(named("wikiAppClickedWikiId")) {
            getSource<WikiDetailsFragment>().arguments?.getString("wikiArticleId")
        }
        // Note the keys: "wikiAppId" reads "eventChannelSenderId" while "senderId" reads
        // "wikiEventChannelSenderId".
        scoped(named("wikiAppId")) { getSource<WikiDetailsFragment>().arguments?.getString("eventChannelSenderId") }
        scoped(named("senderId")) {
            getSource<WikiDetailsFragment>().arguments?.getString("wikiEventChannelSenderId")
        }
        scoped { EventBridge(get()) }
    }
    // factory gives a new repository on every injection; nothing is shared across scopes.
    factory { WikiAppRepository(get(), get(), get(), get(), get(), get()) }
}

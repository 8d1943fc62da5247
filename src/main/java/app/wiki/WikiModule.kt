/*
 * Koin module for the wiki feature: the WikiDetailsFragment scope supplies its view model,
 * argument-backed id providers under named qualifiers, and an adapter factory, each built from the
 * scope and its parameters.
 */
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
        viewModel { WikiArticleViewModelFactory(this, it) }
        scoped(named("wikiAppClickedWikiId")) { ArgsClickedWikiIdProvider(this, it) }
        scoped(named("wikiAppId")) { ArgsAppIdProvider(this, it) }
        scoped(named("senderId")) { ArgsSenderIdProvider(this, it) }
        scoped { ScriptMessageAdapterFactory(this, it) }
    }
    // factory builds a new repository on every request instead of sharing one.
    factory { WikiAppRepositoryFactory(this, it) }
}

/*
 * Declares the Koin module for the wiki app screen, with every definition tied to a
 * CommunityDetailsViewModel scope so it lives only as long as that scope. Qualified id strings
 * read from that object's arguments feed WikiAppViewModelFactory. The adapter, layout manager and
 * spacing config are each created once per scope, while the repository is rebuilt on every
 * request.
 */
package app.wiki

import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.storage.SessionPreferences
import app.core.dpToPxInt
import app.errors2.ErrorStateHandler
import app.repository.CommentsInteractor
import app.ui.decoration.ContactsConfig
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import com.quaranix.messenger.android.ui.recyclerview.SmootherScrollingLinearLayoutManager
import kotlin.coroutines.CoroutineContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

object WikiModules {

    val wikiAppModule = module {

        // Everything below lives and dies with one wiki app fragment (CommunityDetailsViewModel) scope.
        scope<CommunityDetailsViewModel> {
            viewModel(definition = WikiAppViewModelFactory)
            // Missing arguments or a missing key give an empty string instead of failing
            // resolution.
            scoped(named("senderId")) {
                get<CommunityDetailsViewModel>().arguments?.getString("senderId") ?: ""
            }
            scoped(named("appId")) {
                get<CommunityDetailsViewModel>().arguments?.getString("appId") ?: ""
            }
            // One adapter per scope, built from the scope owner plus one more dependency whose
            // type is inferred from the constructor.
            scoped {
                WikiArticleAdapter(get<CommunityDetailsViewModel>(), get())
            }
            // Bound to the LinearLayoutManager type, so anyone asking for the base class gets the
            // smoother-scrolling subclass; it is created lazily, so the owner must have a context
            // when it is first requested.
            scoped<LinearLayoutManager> {
                SmootherScrollingLinearLayoutManager(get<CommunityDetailsViewModel>().requireContext())
            }
            scoped {
                ContactsConfig(dpToPxInt(16), true)
            }
            // A factory builds a new WikiAppRepository each time one is requested, unlike the
            // scoped definitions above.
            factory {
                WikiAppRepository(
                    get<CoyoApiInterface>(),
                    get<CoyoMemoryDatabase>(),
                    get<SessionPreferences>(),
                    get<CommentsInteractor>(),
                    get<CoroutineContext>(named("ApiDispatcher")),
                    get<ErrorStateHandler>()
                )
            }
        }
    }
}

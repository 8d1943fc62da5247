/*
 * Declares the Koin bindings for search across three scopes, so each object lives as long as its
 * owning activity or fragment. The SearchActivity scope builds the shared SearchViewModel from the
 * API dispatcher, the search domain carried in the activity's intent, community dependencies, an
 * error handler and translations. The SearchFragment and SearchFiltersFragment scopes supply their
 * adapters, presenter, repository and layout managers, each built from the owning fragment.
 */
package app.search

import androidx.recyclerview.widget.LinearLayoutManager
import app.repository2.CommunityDependencies
import app.repository2.CommunityRepository
import app.repository2.TranslationsProvider
import app.errors2.ErrorStateHandler
import app.image.AvatarImageLoader
import app.repository.PageRepository
import com.quaranix.messenger.android.feature.search.SearchActivity
import com.quaranix.messenger.android.feature.search.SearchAdapter
import com.quaranix.messenger.android.feature.search.SearchDomain
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.ui.recyclerview.SmootherScrollingLinearLayoutManager
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import kotlin.coroutines.CoroutineContext

val searchModule = module {
    scope<SearchActivity> {
        viewModel {
            val dispatcher = get<CoroutineContext>(named("ApiDispatcher"))
            val communityRepository = get<CommunityDependencies>()
            val errorStateHandler = get<ErrorStateHandler>()
            val searchDomain = get<SearchDomain>(named("searchDomain"))
            SearchViewModel(
                dispatcher, searchDomain, communityRepository, errorStateHandler,
                get<TranslationsProvider>()
            )
        }
        scoped<SearchDomain>(named("searchDomain")) {
            // Reads the "searchDomain" extra from the activity's intent; the hard cast throws if
            // the extra is missing or of another type.
            get<SearchActivity>().intent.getSerializableExtra("searchDomain")
                as SearchDomain
        }
        scoped {
            CommunityDependencies(
                get<CoyoApiInterface>(), get<PageRepository>(), get<CommunityRepository>()
            )
        }
    }
    scope<SearchFragment> {
        scoped {
            val fragment = get<SearchFragment>()
            // The same fragment fills three argument positions, along with the avatar image
            // loader.
            SearchAdapter(fragment, get<AvatarImageLoader>(), fragment, fragment)
        }
        scoped { SearchFilterAdapter(get<SearchFragment>()) }
        // A factory builds a new manager on every get, and a LinearLayoutManager can be attached
        // to only one RecyclerView at a time.
        factory<LinearLayoutManager> {
            SmootherScrollingLinearLayoutManager(get<SearchFragment>().requireContext())
        }
    }
    scope<SearchFiltersFragment> {
        scoped { SearchFilterRepository() }
        // Unlike the factory above, this binding gives one shared manager for the lifetime of a
        // SearchFiltersFragment scope.
        scoped<LinearLayoutManager> {
            SmootherScrollingLinearLayoutManager(get<SearchFiltersFragment>().requireContext())
        }
        scoped {
            val context = get<SearchFiltersFragment>().requireContext()
            SearchFiltersPresenter(context, get<SearchFilterRepository>())
        }
    }
}

/*
 * Registers the search screen's Koin bindings. The view model and both result adapters live inside
 * the GlobalSearchFragment scope, so each scope gets its own instances, while the repository is a
 * single app-wide instance.
 */
package globalsearch

import widget.repository.GlobalSearchRepositoryImpl as SearchRepositoryImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import app.repository2.EventFeedSource as SearchRepository

val searchModule = module {

    scope<GlobalSearchFragment> {

        viewModel { GlobalSearchViewModel(get(), get()) }

        scoped {
            // The fragment that owns the scope serves as the show-all listener, and the
            // result-click listener is resolved by its type.
            GlobalSearchAdapter2(
                imageLoader = get(),
                translationsRepository = get(),
                onClickShowAll = get<GlobalSearchFragment>(),
                onClickSearchResult = get()
            )
        }

        scoped {
            GlobalSearchAdapter(
                imageLoader = get(),
                translationsRepository = get(),
                onClickShowAll = get<GlobalSearchFragment>(),
                onClickSearchResult = get()
            )
        }
    }

    // Bound under the EventFeedSource type, aliased here as SearchRepository, so requests for that
    // type get this implementation.
    single<SearchRepository> { SearchRepositoryImpl(get()) }
}

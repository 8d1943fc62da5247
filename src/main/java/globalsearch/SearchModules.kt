package globalsearch

import widget.repository.GlobalSearchRepositoryImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import repository.SearchRepository

val searchModule = module {

    // Everything here lives and dies with one GlobalSearchFragment scope, so each fragment
    // instance gets its own adapters and view model.
    scope<GlobalSearchFragment> {

        viewModel { GlobalSearchViewModel(get(), get()) }

        scoped {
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

    // The repository is a single app-wide instance, outliving any fragment scope.
    single<SearchRepository> { SearchRepositoryImpl(get()) }
}

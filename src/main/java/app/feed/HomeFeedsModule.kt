package app.feed

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.module

/**
 * NewsModule.newsModule in Koin 3.1.6's DSL (NewsModuleDefinition builds Koin 3.0's
 * BeanDefinition by hand): the feeds view model, a factory within the HomeFeedsFragment scope.
 */
val homeFeedsModule = module {
    scope(TypeQualifier(HomeFeedsFragment::class)) {
        viewModel(null, HomeFeedsViewModelFactory)
    }
}

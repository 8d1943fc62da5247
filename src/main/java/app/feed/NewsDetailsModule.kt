package app.feed

import androidx.recyclerview.widget.LinearLayoutManager
import app.navigation.EventBridge
import app.repository2.LikesRepository
import app.ui3.ChannelDividerDecoration
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.module

/**
 * The news-details scope of AppModules.jsonModule in Koin 3.1.6's DSL (AppModules.kt builds Koin
 * 3.0's BeanDefinitions by hand). Their lifetime follows the news-details screen.
 */
val newsDetailsModule = module {
    scope(TypeQualifier(NewsDetailsFragment::class)) {
        // The view model is a factory definition, so each request builds a new instance, unlike
        // the singles below.
        viewModel(null, NewsDetailsViewModelDefinition)
        scoped<EventBridge>(null, ScriptMessageAdapterFactory)
        scoped<ChannelDividerDecoration>(null, ImageLoaderFactory)
        scoped<LinearLayoutManager>(null, SmoothScrollLayoutManagerFactory)
        scoped<LikesRepository>(null, LikesRepositoryDefinition)
    }
}

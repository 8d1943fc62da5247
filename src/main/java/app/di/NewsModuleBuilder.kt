/*
 * Declares the Koin scope for the news screen. The definitions are grouped under the NewsFragment
 * type, so they resolve only from that fragment's scope. The module registers the news view model
 * and factories for the layout manager, adapter, web view helpers and a likes repository. Two of
 * the factories need qualifiers at lookup time.
 */
package app.di

import app.ui.decoration.ContactsConfig
import app.feed.NewsFragment
import app.feed.NewsViewModel
import app.navigation.DownloadHandler
import app.navigation.EventBridge
import app.navigation.PathMatcher
import app.navigation.UrlInterceptor
import app.navigation.UrlOverrideWebViewClient
import app.repository2.LikesRepository
import com.quaranix.messenger.android.feature.home.news.NewsAdapter
import com.quaranix.messenger.android.ui.recyclerview.SmootherScrollingLinearLayoutManager
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.qualifier.named

/**
 * Used as the declaration block that Koin's module function runs once, when NewsModules builds its
 * module.
 */
object NewsModuleBuilder : Lambda<Unit>(1), Function1<Module, Unit> {

    override fun invoke(module: Module) {

        // The qualifier is the fragment's class, so lookups must go through a scope created for a
        // NewsFragment; the root scope cannot see these definitions.
        val scopeQualifier = TypeQualifier(NewsFragment::class)
        module.scope(scopeQualifier) {
        val definition = this

        // The view model is built by NewsLikesViewModelDefinition and kept by the Android view
        // model machinery, not recreated on each get like the factories below.
        definition.viewModel<NewsViewModel>(definition = NewsLikesViewModelDefinition)
        // The view model definition is registered; the "NewsLayoutManager" qualifier is used for
        // the layout manager below.
        val layoutManagerQualifier = named("NewsLayoutManager")
        // Factories give a new instance on each get. This one is found only when the caller asks
        // with named("NewsLayoutManager"); an unqualified request for the type fails.
        definition.factory<SmootherScrollingLinearLayoutManager>(layoutManagerQualifier, SmoothScrollLayoutManagerDefinition)
        definition.factory<NewsAdapter>(definition = NewsAdapterFactory)
        definition.factory<ContactsConfig>(definition = ThrottledFactoryDefinition)
        definition.factory<PathMatcher>(definition = FactoryDefinition)
        definition.factory<EventBridge>(definition = ScriptMessageHandlerFactoryDefinition)
        definition.factory<UrlInterceptor>(definition = ChatViewModelFactoryDefinition)
        definition.factory<UrlOverrideWebViewClient>(definition = ChatPresenterFactoryDefinition)
        // Reuses ApplicationStoreDefinition, which ignores the scope, so each handler built here
        // is tied to the static application, not to the fragment.
        definition.factory<DownloadHandler>(definition = ApplicationStoreDefinition)

        val likesQualifier = named("NewsLikesInteractor")
        // Like the layout manager, the likes repository is reachable only through
        // named("NewsLikesInteractor").
        definition.factory<LikesRepository>(likesQualifier, NewsLikesInteractorFactory)
        // The scope DSL records the scope qualifier in the module along with its definitions.
        }
    }
}

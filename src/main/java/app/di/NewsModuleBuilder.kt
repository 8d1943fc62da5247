package app.di

import app.contacts.ContactsConfig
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
import java.util.HashSet
import kotlin.jvm.internal.Lambda
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.qualifier.named

object NewsModuleBuilder : Lambda<Unit>(1), Function1<Module, Unit> {

    override fun invoke(module: Module) {

        // Every definition below is scoped to NewsFragment, so it lives only as long as that
        // scope.
        val scopeQualifier = TypeQualifier(NewsFragment::class)
        val definition = androidx.appcompat.widget.v_2(scopeQualifier, module.f)

        val systemDefaultFactory =
                fk.a_2(definition.m as Qualifier, NewsViewModel::class, null, NewsLikesViewModelDefinition,
                        fk.c_2.Factory, emptyList(), fk.d_2(false, false, false, 4), null, 128)
        // Registers the view model definition and gets back the "NewsLayoutManager" qualifier used
        // for the layout manager below.
        val layoutManagerQualifier = QualifiedDefinitions.addAndName(definition.n as HashSet<fk.a_2<*>>,
                systemDefaultFactory, systemDefaultFactory, "NewsLayoutManager")
        // Qualified by the name from the step above, so lookups must pass that qualifier.
        sd.d_2.d(definition.n as HashSet<fk.a_2<*>>,
                fk.a_2(definition.m as Qualifier, SmootherScrollingLinearLayoutManager::class, layoutManagerQualifier,
                        SmoothScrollLayoutManagerDefinition, fk.c_2.Factory, emptyList(),
                        fk.d_2(false, false, false, 4), null, 128)
        )
        // All these definitions are factories: each lookup creates a new instance.
        sd.d_2.d(definition.n as HashSet<fk.a_2<*>>,
                fk.a_2(definition.m as Qualifier, NewsAdapter::class, null, NewsAdapterFactory,
                        fk.c_2.Factory, emptyList(), fk.d_2(false, false, false, 4), null, 128)
        )
        sd.d_2.d(definition.n as HashSet<fk.a_2<*>>,
                fk.a_2(definition.m as Qualifier, ContactsConfig::class, null, ThrottledFactoryDefinition,
                        fk.c_2.Factory, emptyList(), fk.d_2(false, false, false, 4), null, 128)
        )
        sd.d_2.d(definition.n as HashSet<fk.a_2<*>>,
                fk.a_2(definition.m as Qualifier, PathMatcher::class, null, FactoryDefinition,
                        fk.c_2.Factory, emptyList(), fk.d_2(false, false, false, 4), null, 128)
        )
        sd.d_2.d(definition.n as HashSet<fk.a_2<*>>,
                fk.a_2(definition.m as Qualifier, EventBridge::class, null, ScriptMessageHandlerFactoryDefinition,
                        fk.c_2.Factory, emptyList(), fk.d_2(false, false, false, 4), null, 128)
        )
        sd.d_2.d(definition.n as HashSet<fk.a_2<*>>,
                fk.a_2(definition.m as Qualifier, UrlInterceptor::class, null, ChatViewModelFactoryDefinition,
                        fk.c_2.Factory, emptyList(), fk.d_2(false, false, false, 4), null, 128)
        )
        sd.d_2.d(definition.n as HashSet<fk.a_2<*>>,
                fk.a_2(definition.m as Qualifier, UrlOverrideWebViewClient::class, null, ChatPresenterFactoryDefinition,
                        fk.c_2.Factory, emptyList(), fk.d_2(false, false, false, 4), null, 128)
        )
        sd.d_2.d(definition.n as HashSet<fk.a_2<*>>,
                fk.a_2(definition.m as Qualifier, DownloadHandler::class, null, ApplicationStoreDefinition,
                        fk.c_2.Factory, emptyList(), fk.d_2(false, false, false, 4), null, 128)
        )

        // LikesRepository is bound only under this qualifier; an unqualified lookup will not find
        // it here.
        val likesQualifier = named("NewsLikesInteractor")
        sd.d_2.d(definition.n as HashSet<fk.a_2<*>>,
                fk.a_2(definition.m as Qualifier, LikesRepository::class, likesQualifier, NewsLikesInteractorFactory,
                        fk.c_2.Factory, emptyList(), fk.d_2(false, false, false, 4), null, 128)
        )
        // Adding the scope qualifier last records the scope after all its definitions are in
        // place.
        module.e.add(scopeQualifier)
    }
}

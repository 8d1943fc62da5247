/*
 * Assembles a WidgetRepositoryImpl from twelve dependencies resolved in the Koin scope: the API
 * interface, the error handler, eight DAOs, a translations provider and a coroutine context. The
 * DAO definitions in this document take ShortcutDao, LocationDao and LatestBlogArticleDao2 from
 * CoyoMemoryDatabase and ContactDao from CoyoDatabase, so this repository draws on both databases.
 */
package app.di

import com.quaranix.messenger.android.io.api.CoyoApiInterface
import org.koin.core.parameter.ParametersHolder
import app.persistence.dao.ContactDao
import app.persistence.dao.FileDao
import app.persistence.dao.LatestBlogArticleDao2
import app.persistence.dao.LocationDao
import app.persistence.dao.SearchDao
import app.persistence.dao.ShortcutDao
import app.persistence.dao.TagDao
import app.persistence.dao.WikiWidgetDao
import org.koin.core.scope.Scope
import app.repository2.TranslationsProvider
import widget.repository.WidgetRepositoryImpl
import app.errors2.ErrorStateHandler
import org.koin.core.qualifier.named
import kotlin.coroutines.CoroutineContext

object CoyoRepositoryDefinition : Function2<Scope, ParametersHolder, WidgetRepositoryImpl> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): WidgetRepositoryImpl {
        // The arguments are positional and must follow the constructor's order. The
        // CoroutineContext is the only qualified lookup, and it fails if nothing is registered as
        // "ApiDispatcher".
        return WidgetRepositoryImpl(
                scope.get<CoyoApiInterface>(),
                scope.get<ErrorStateHandler>(),
                scope.get<TagDao>(),
                scope.get<ShortcutDao>(),
                scope.get<LocationDao>(),
                scope.get<WikiWidgetDao>(),
                scope.get<SearchDao>(),
                scope.get<CoroutineContext>(named("ApiDispatcher")),
                scope.get<ContactDao>(),
                scope.get<TranslationsProvider>(),
                scope.get<FileDao>(),
                scope.get<LatestBlogArticleDao2>()
        )
    } }

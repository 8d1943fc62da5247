package app.di

import app.chat.storage.SessionPreferences
import app.errors2.ErrorStateHandler
import app.persistence.dao.CommentDao
import app.persistence.dao.ReactionDao
import app.repository.CommentableRepository
import app.repository.NewsRepository
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import kotlin.coroutines.CoroutineContext
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named

/**
 * A Kotlin lambda function of the type (Scope, ParametersHolder) -> NewsRepository,
 * used to create a NewsRepository instance.
 */
val ChatRepositoryFactory: Function2<Scope, ParametersHolder, NewsRepository> =
    { scope, _ ->
        NewsRepository(
            coyoApiInterface = scope.get<CoyoApiInterface>(),
            errorHandler = scope.get<ErrorStateHandler>(),
            sharedPrefsStorage = scope.get<SessionPreferences>(),
            newsDao = scope.get<ReactionDao>(),
            commentDao = scope.get<CommentDao>(),
            commentableRepository = scope.get<CommentableRepository>(),
            coroutineCtx = scope.get<CoroutineContext>(named("ApiDispatcher"))
        )
    }

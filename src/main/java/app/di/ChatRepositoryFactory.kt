package app.di

import app.analytics.QualifierFactory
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

/**
 * A Kotlin lambda function of the type (Scope, ParametersHolder) -> NewsRepository,
 * used to create a NewsRepository instance.
 */
val ChatRepositoryFactory: Function2<Scope, ParametersHolder, NewsRepository> =
    { scope, _ ->
        NewsRepository(
            coben = scope.get(CoyoApiInterface::class),
            errorStateHandler = scope.get(ErrorStateHandler::class),
            sessionPreferences = scope.get(SessionPreferences::class),
            reactionDao = scope.get(ReactionDao::class),
            commentDao = scope.get(CommentDao::class),
            commentableRepository = scope.get(CommentableRepository::class),
            apiDispatcher = scope.get(
                CoroutineContext::class, QualifierFactory.named("ApiDispatcher")
            )
        )
    }

package app.di

import app.errors2.ErrorStateHandler
import app.model.LikeTarget
import app.persistence.dao.ReactionDao
import app.repository2.LikesRepository
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.coroutines.CoroutineContext
import org.koin.core.qualifier.named

/**
 * Builds a LikesRepository for news likes. Every dependency except filter is resolved through
 * scope.get, so a missing definition for any of them fails this factory.
 */
internal val NewsLikesInteractorFactory = { scope: Scope, _: ParametersHolder ->
            LikesRepository(
                coroutineCtx = scope.get<CoroutineContext>(named("ApiDispatcher")),
                memoryDatabase = scope.get<CoyoMemoryDatabase>(),
                database = scope.get<CoyoDatabase>(),
                errorHandler = scope.get<ErrorStateHandler>(),
                // optional dependency, null when no definition is available
                filter = scope.getOrNull<LikeTarget>(),
                coyoApiInterface = scope.get<CoyoApiInterface>(),
                likeableItemRepository = scope.get<ReactionDao>()
            )
        }

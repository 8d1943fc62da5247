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
 * Builds a LikesRepository for news likes. Every dependency except likeTarget is resolved through
 * scope.c, so a missing definition for any of them fails this factory.
 */
private val NewsLikesInteractorFactory = { scope: Scope, _: ParametersHolder ->
            LikesRepository(
                apiDispatcher = scope.get(CoroutineContext::class, named("ApiDispatcher"), null),
                memoryDb = scope.get(CoyoMemoryDatabase::class, null, null),
                roomDatabase = scope.get(CoyoDatabase::class, null, null),
                errorStateHandler = scope.get(ErrorStateHandler::class, null, null),
                // optional dependency, null when no definition is available
                likeTarget = scope.getOrNull(LikeTarget::class, null, null),
                apiService = scope.get(CoyoApiInterface::class, null, null),
                dao = scope.get(ReactionDao::class, null, null)
            )
        }

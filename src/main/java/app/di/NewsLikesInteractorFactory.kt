package app.di

import app.errors2.ErrorStateHandler
import app.model.LikeTarget
import app.persistence.dao.ReactionDao
import app.repository2.LikesRepository
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import jk.a_2
import mk.b_2
import app.analytics.k5_2
import ze.g_2

/**
 * Builds a LikesRepository for news likes. Every dependency except likeTarget is resolved through
 * scope.c, so a missing definition for any of them fails this factory.
 */
private val NewsLikesInteractorFactory = { scope: b_2, _: a_2 ->
            LikesRepository(
                apiDispatcher = scope.c(g_2::class, k5_2.d("ApiDispatcher"), null),
                memoryDb = scope.c(CoyoMemoryDatabase::class, null, null),
                roomDatabase = scope.c(CoyoDatabase::class, null, null),
                errorStateHandler = scope.c(ErrorStateHandler::class, null, null),
                // optional dependency, null when no definition is available
                likeTarget = scope.d(LikeTarget::class, null, null),
                apiService = scope.c(CoyoApiInterface::class, null, null),
                dao = scope.c(ReactionDao::class, null, null)
            )
        }

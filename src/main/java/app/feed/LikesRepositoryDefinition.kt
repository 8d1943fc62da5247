package app.feed

import app.errors2.ErrorStateHandler
import app.model.LikeTarget
import app.repository2.LikesRepository
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import app.database.dao.AbstractCommentRepository
import kotlin.coroutines.CoroutineContext

/**
 * Builds a LikesRepository from the scope. The like target is looked up with d and may be null;
 * every other dependency is looked up with c and cast to a non-null type.
 */
object LikesRepositoryDefinition : Function2<mk.b_2, jk.a_2, LikesRepository> {
    override fun invoke(scope: mk.b_2, params: jk.a_2): LikesRepository {
        // Uses the coroutine context registered under the "ApiDispatcher" qualifier, not the
        // default one.
        val apiDispatcherCtx =
            scope.c(CoroutineContext::class, x8.k5_2.d("ApiDispatcher"), null) as CoroutineContext
        val inMemoryDb = scope.c(CoyoMemoryDatabase::class, null, null) as CoyoMemoryDatabase
        val database = scope.c(CoyoDatabase::class, null, null) as CoyoDatabase
        val errorHandler = scope.c(ErrorStateHandler::class, null, null) as ErrorStateHandler
        val likeTarget = scope.d(LikeTarget::class, null, null) as LikeTarget?
        val client = scope.c(CoyoApiInterface::class, null, null) as CoyoApiInterface
        val commentRepository = scope.c(AbstractCommentRepository::class, null, null) as AbstractCommentRepository

        return LikesRepository(
            apiDispatcherCtx,
            likeTarget,
            inMemoryDb,
            database,
            client,
            commentRepository,
            errorHandler
        )
    }
}

/*
 * Koin definition that resolves the dependencies of a LikesRepository from the given scope and
 * builds a new repository on each call.
 */
package app.feed

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named

import app.errors2.ErrorStateHandler
import app.model.LikeTarget
import app.repository2.LikesRepository
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import app.database.dao.AbstractCommentRepository
import kotlin.coroutines.CoroutineContext

object LikesRepositoryDefinition : Function2<Scope, ParametersHolder, LikesRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): LikesRepository {
        // The API coroutine context is told apart from other CoroutineContext bindings only by the
        // "ApiDispatcher" qualifier.
        val apiDispatcherCtx =
            scope.get(CoroutineContext::class, named("ApiDispatcher"), null) as CoroutineContext
        val inMemoryDb = scope.get(CoyoMemoryDatabase::class, null, null) as CoyoMemoryDatabase
        val database = scope.get(CoyoDatabase::class, null, null) as CoyoDatabase
        val errorHandler = scope.get(ErrorStateHandler::class, null, null) as ErrorStateHandler
        // getOrNull makes the like target optional: it is null when the scope has no binding for
        // it, while each plain get call throws instead.
        val likeTarget = scope.getOrNull(LikeTarget::class, null, null) as LikeTarget?
        val client = scope.get(CoyoApiInterface::class, null, null) as CoyoApiInterface
        val commentRepository = scope.get(AbstractCommentRepository::class, null, null) as AbstractCommentRepository

        // Arguments are positional and in a different order from the one they were resolved in, so
        // they must follow the constructor's parameter order.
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

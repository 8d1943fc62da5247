/*
 * Koin definition that builds a LikesRepository from dependencies resolved in the current scope.
 * The coroutine context comes from the definition qualified as ApiDispatcher.
 */
package app.timeline

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import kotlin.coroutines.CoroutineContext

import app.errors2.ErrorStateHandler
import app.model.LikeTarget
import app.persistence.dao.TimelineDao
import app.repository2.LikesRepository
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase

object TimelineRepositoryFactory : Function2<Scope, ParametersHolder, LikesRepository> {
    override fun invoke(single: Scope, it: ParametersHolder): LikesRepository {
        // Arguments are positional and must follow the LikesRepository constructor order.
        // LikeTarget uses getOrNull, so it is passed as null when no definition exists. Every
        // other lookup throws if its dependency is missing.
        return LikesRepository(
            single.get( CoroutineContext::class, named( "ApiDispatcher" ), null ),
            single.getOrNull( LikeTarget::class, null, null ),
            single.get( CoyoMemoryDatabase::class, null, null ),
            single.get( CoyoDatabase::class, null, null ),
            single.get( CoyoApiInterface::class, null, null ),
            single.get( TimelineDao::class, null, null ),
            single.get( ErrorStateHandler::class, null, null )
        )
    }
}

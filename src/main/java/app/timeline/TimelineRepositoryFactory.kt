package app.timeline

import app.analytics.QualifierFactory
import app.errors2.ErrorStateHandler
import app.model.LikeTarget
import app.persistence.dao.TimelineDao
import app.repository2.LikesRepository
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase

/**
 * Builds LikesRepository from the container. The dispatcher is the one qualified "ApiDispatcher",
 * and LikeTarget is fetched with d rather than c.
 */
object TimelineRepositoryFactory : Function2<mk.b_2, jk.a_2, LikesRepository> {
    override fun invoke(single: mk.b_2, it: jk.a_2): LikesRepository {
        return LikesRepository(
            single.c( ze.g_2::class, QualifierFactory.named( "ApiDispatcher" ), null ),
            single.d( LikeTarget::class, null, null ),
            single.c( CoyoMemoryDatabase::class, null, null ),
            single.c( CoyoDatabase::class, null, null ),
            single.c( CoyoApiInterface::class, null, null ),
            single.c( TimelineDao::class, null, null ),
            single.c( ErrorStateHandler::class, null, null )
        )
    }
}

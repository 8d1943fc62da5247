/*
 * A Koin definition that builds a LikesRepository from the container, pairing the
 * ApiDispatcher-qualified coroutine context with the memory and persistent databases, the error
 * handler, the API and the timeline DAO.
 */
package app.feature.likes

import app.errors2.ErrorStateHandler
import app.model.LikeTarget
import app.persistence.dao.TimelineDao
import app.repository2.LikesRepository
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import kotlin.coroutines.CoroutineContext
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named

/**
 * The like target is optional: getOrNull yields null when none is available, and the repository
 * then receives null.
 */
internal val apiLikesRepository: Definition<LikesRepository> = {
    // dependencies are resolved in this order before being handed to the repository
    val dispatcher = get<CoroutineContext>(named("ApiDispatcher"))
    val memoryDatabase = get<CoyoMemoryDatabase>()
    val database = get<CoyoDatabase>()
    val errorStateHandler = get<ErrorStateHandler>()
    val likeTarget = getOrNull<LikeTarget>()
    val api = get<CoyoApiInterface>()
    val timelineDao = get<TimelineDao>()
    LikesRepository(
        dispatcher,
        likeTarget,
        memoryDatabase,
        database,
        api,
        timelineDao,
        errorStateHandler,
    )
}

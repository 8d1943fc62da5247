/*
 * Koin definition that builds a LikesRepository from the API dispatcher, an optional LikeTarget,
 * the memory and persistent databases, the API interface, the timeline DAO and the error handler.
 */
package app.timeline2

import app.errors2.ErrorStateHandler
import app.model.LikeTarget
import app.persistence.dao.TimelineDao
import app.repository2.LikesRepository
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import kotlin.coroutines.CoroutineContext

/**
 * getOrNull passes null when no LikeTarget is registered instead of failing. Every other
 * dependency uses get and must be registered.
 */
internal val TimelineRepositoryDefinition: Scope.(ParametersHolder) -> LikesRepository = {
    LikesRepository(
        get<CoroutineContext>(qualifier = named("ApiDispatcher")),
        getOrNull<LikeTarget>(),
        get<CoyoMemoryDatabase>(),
        get<CoyoDatabase>(),
        get<CoyoApiInterface>(),
        get<TimelineDao>(),
        get<ErrorStateHandler>()
    )
}

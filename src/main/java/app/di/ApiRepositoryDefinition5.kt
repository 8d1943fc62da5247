package app.di

import app.errors2.ErrorStateHandler
import app.model.LikeTarget
import app.persistence.dao.TimelineDao
import app.repository2.LikesRepository
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import coroutines.CoroutineContext
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import parameters.ParametersHolder
import scope.Scope2

object ApiRepositoryDefinition5 : Lambda<Any?>(2), Function2<Scope2, ParametersHolder, Any?> {
    /**
     * LikesRepository runs on the "ApiDispatcher" context; likeTarget is optional and is null when
     * none is bound, while the other dependencies must resolve.
     */
    override fun invoke(scope2: Scope2, param: ParametersHolder): Any? = LikesRepository(
        dispatcher = scope2.resolve(CoroutineContext::class, createStore(scope2, "\$this\$single", param, "it", "ApiDispatcher"), null),
        memoryDatabase = scope2.resolve(CoyoMemoryDatabase::class, null, null),
        database = scope2.resolve(CoyoDatabase::class, null, null),
        errorStateHandler = scope2.resolve(ErrorStateHandler::class, null, null),
        likeTarget = scope2.resolveOrNull(LikeTarget::class, null, null),
        api = scope2.resolve(CoyoApiInterface::class, null, null),
        timelineDao = scope2.resolve(TimelineDao::class, null, null),
    )
}

package app.di

import app.errors2.ErrorStateHandler
import app.model.LikeTarget
import app.persistence.dao.TimelineDao
import app.repository2.LikesRepository
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ApiRepositoryDefinition5 : Lambda<Any?>(2), Function2<Scope, ParametersHolder, Any?> {
    /**
     * LikesRepository runs on the "ApiDispatcher" context; likeTarget is optional and is null when
     * none is bound, while the other dependencies must resolve.
     */
    override fun invoke(scope2: Scope, param: ParametersHolder): Any? = LikesRepository(
        dispatcher = scope2.get(CoroutineContext::class, createStore(scope2, "\$this\$single", param, "it", "ApiDispatcher"), null),
        memoryDatabase = scope2.get(CoyoMemoryDatabase::class, null, null),
        database = scope2.get(CoyoDatabase::class, null, null),
        errorStateHandler = scope2.get(ErrorStateHandler::class, null, null),
        likeTarget = scope2.getOrNull(LikeTarget::class, null, null),
        api = scope2.get(CoyoApiInterface::class, null, null),
        timelineDao = scope2.get(TimelineDao::class, null, null),
    )
}

/*
 * Supplies a Koin definition function that builds a LikesRepository, taking every constructor
 * argument from the calling scope; the ParametersHolder is never read.
 */
package app.di

import app.errors2.ErrorStateHandler
import app.model.LikeTarget
import app.persistence.dao.TimelineDao
import app.repository2.LikesRepository
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.core.qualifier.named

object ApiRepositoryDefinition5 : Lambda<LikesRepository>(2), Function2<Scope, ParametersHolder, LikesRepository> {
    /**
     * Only the LikeTarget filter is resolved with getOrNull, so a scope without one yields a null
     * filter. Every other lookup uses get and must resolve, and the CoroutineContext is the one
     * registered under the ApiDispatcher name.
     */
    override fun invoke(scope2: Scope, param: ParametersHolder): LikesRepository = LikesRepository(
        coroutineCtx = scope2.get<CoroutineContext>(named("ApiDispatcher")),
        memoryDatabase = scope2.get<CoyoMemoryDatabase>(),
        database = scope2.get<CoyoDatabase>(),
        errorHandler = scope2.get<ErrorStateHandler>(),
        filter = scope2.getOrNull<LikeTarget>(),
        coyoApiInterface = scope2.get<CoyoApiInterface>(),
        likeableItemRepository = scope2.get<TimelineDao>(),
    )
}

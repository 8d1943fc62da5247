package app.di

import app.errors2.ErrorStateHandler
import app.repository2.AttachmentRepository
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import kotlin.coroutines.CoroutineContext
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named

/**
 * A Kotlin lambda function of the type (Scope, ParametersHolder) -> AttachmentRepository,
 * used to create an AttachmentRepository instance.
 */
val ChannelRepositoryFactory: Function2<Scope, ParametersHolder, AttachmentRepository> =
    { scope, params ->
        AttachmentRepository(
            errorHandler = scope.get<ErrorStateHandler>(),
            coyoApiInterface = scope.get<CoyoApiInterface>(),
            coroutineCtx = scope.get<CoroutineContext>(named("ApiDispatcher")),
            coyoDatabase = scope.get<CoyoDatabase>()
        )
    }

package app.di

import app.analytics.QualifierFactory
import app.database.dao.MessageDaoWrapper
import app.sync.MessagesSyncerFactory
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import kotlin.coroutines.CoroutineContext
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * A Kotlin lambda function of the type (Scope, ParametersHolder) -> MessagesSyncerFactory,
 * used to create a MessagesSyncerFactory instance.
 */
val SyncerServiceFactory: Function2<Scope, ParametersHolder, MessagesSyncerFactory> =
    { scope, _ ->
        MessagesSyncerFactory(
            messageDaoWrapper = scope.get(MessageDaoWrapper::class),
            coyo = scope.get(CoyoApiInterface::class),
            syncerDispatcher = scope.get(CoroutineContext::class, QualifierFactory.named("SyncerDispatcher"))
        )
    }

package app.di

import app.database.dao.MessageDaoWrapper
import app.sync.MessagesSyncerFactory
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import kotlin.coroutines.CoroutineContext
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named

/**
 * A Kotlin lambda function of the type (Scope, ParametersHolder) -> MessagesSyncerFactory,
 * used to create a MessagesSyncerFactory instance.
 */
val SyncerServiceFactory: Function2<Scope, ParametersHolder, MessagesSyncerFactory> =
    { scope, _ ->
        MessagesSyncerFactory(
            messageDaoWrapper = scope.get<MessageDaoWrapper>(),
            coyo = scope.get<CoyoApiInterface>(),
            syncerDispatcher = scope.get<CoroutineContext>(named("SyncerDispatcher"))
        )
    }

package app.di

import app.contactsync.SyncMarkerStore
import app.database.dao.ContactRepositoryBase
import app.sync.ContactsSyncer
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import kotlin.coroutines.CoroutineContext
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named

/**
 * A Kotlin lambda function of the type (Scope, ParametersHolder) -> ContactsSyncer,
 * used to create a ContactsSyncer instance.
 */
internal val MessageSyncerFactory: Function2<Scope, ParametersHolder, ContactsSyncer> = { scope, _ ->
    ContactsSyncer(
        syncMarkerDaoFactory = scope.get<SyncMarkerStore>(),
        api = scope.get<CoyoApiInterface>(),
        dispatcher = scope.get<CoroutineContext>(named("SyncerDispatcher")),
        contactRepository = scope.get<ContactRepositoryBase>()
    )
}

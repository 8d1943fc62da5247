package app.di

import app.analytics.QualifierFactory
import app.contactsync.SyncMarkerStore
import app.database.dao.ContactRepositoryBase
import app.sync.ContactsSyncer
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import kotlin.coroutines.CoroutineContext
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * A Kotlin lambda function of the type (Scope, ParametersHolder) -> ContactsSyncer,
 * used to create a ContactsSyncer instance.
 */
val MessageSyncerFactory: Function2<Scope, ParametersHolder, ContactsSyncer> = { scope, _ ->
    ContactsSyncer(
        syncMarkerStore = scope.get(SyncMarkerStore::class),
        coyo = scope.get(CoyoApiInterface::class),
        syncerDispatcher = scope.get(CoroutineContext::class, QualifierFactory.named("SyncerDispatcher")),
        contactRepositoryBase = scope.get(ContactRepositoryBase::class)
    )
}

/*
 * Assembles the ModelSyncer from nine dependencies resolved in the Koin scope. The first is the
 * coroutine context registered under the SyncerDispatcher qualifier, followed by the channel,
 * contacts and zipped-contacts syncers.
 */
package app.di

import app.chat.storage.SessionPreferences
import app.database.dao.MessageDaoWrapper
import app.errors2.ErrorStateHandler
import app.storage.cleanup.StorageCleanup
import app.sync.ChannelSyncer
import app.sync.ContactsSyncer
import app.sync.MessagesSyncerFactory
import app.sync.ModelSyncer
import com.quaranix.messenger.android.io.network.ZippedContactsSyncer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import kotlin.coroutines.CoroutineContext

fun SyncManagerDefinition(scope: Scope, params: ParametersHolder): ModelSyncer {
    // The qualifier must match the name used in ThreadingModules; an unqualified CoroutineContext
    // lookup would not find this definition.
    val c = scope.get<CoroutineContext>(named("SyncerDispatcher"))
    val c2 = scope.get<ChannelSyncer>()
    val c3 = scope.get<ContactsSyncer>()
    val c4 = scope.get<ZippedContactsSyncer>()
    val c5 = scope.get<ErrorStateHandler>()
    val c6 = scope.get<SessionPreferences>()
    val c7 = scope.get<MessagesSyncerFactory>()
    // MessageDaoWrapper and StorageCleanup are resolved inline. They still fill the eighth and
    // ninth positions, after MessagesSyncerFactory.
    return ModelSyncer(c, c2, c3, c4, c5, c6, c7, scope.get<MessageDaoWrapper>(), scope.get<StorageCleanup>())
}

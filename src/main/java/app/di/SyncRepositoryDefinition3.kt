/*
 * Builds a ChannelSyncer from the channel repository, the API interface, the SyncerDispatcher
 * coroutine context and SessionPreferences, all resolved in the Koin scope.
 */
package app.di

import app.chat.storage.SessionPreferences
import app.database.dao.AbstractChannelRepository
import app.sync.ChannelSyncer
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import kotlin.coroutines.CoroutineContext

fun SyncRepositoryDefinition3(scope: Scope, params: ParametersHolder): ChannelSyncer {
    val c = scope.get<AbstractChannelRepository>()
    val c2 = scope.get<CoyoApiInterface>()
    // Uses the same qualifier as SyncManagerDefinition, so ChannelSyncer and ModelSyncer share the
    // one context registered under that name.
    val c3 = scope.get<CoroutineContext>(named("SyncerDispatcher"))
    val c4 = scope.get<SessionPreferences>()
    return ChannelSyncer(c, c2, c3, c4)
}

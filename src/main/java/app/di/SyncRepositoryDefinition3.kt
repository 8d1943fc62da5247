package app.di

import app.chat.storage.SessionPreferences
import app.database.dao.AbstractChannelRepository
import app.sync.ChannelSyncer
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import kotlin.coroutines.CoroutineContext

/**
 * Shares SyncerDispatcher with ModelSyncer, so channel sync runs on the same dispatcher as the
 * rest of syncing.
 */
fun SyncRepositoryDefinition3(scope: Scope, params: ParametersHolder): ChannelSyncer {
    val c = scope.get<AbstractChannelRepository>(AbstractChannelRepository::class, null, null)
    val c2 = scope.get<CoyoApiInterface>(CoyoApiInterface::class, null, null)
    val c3 = scope.get<CoroutineContext>(CoroutineContext::class, named("SyncerDispatcher"), null)
    val c4 = scope.get<SessionPreferences>(SessionPreferences::class, null, null)
    return ChannelSyncer(c, c2, c3, c4)
}

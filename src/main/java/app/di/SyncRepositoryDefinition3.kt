package app.di

import app.chat.storage.SessionPreferences
import app.database.dao.AbstractChannelRepository
import app.sync.ChannelSyncer
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import jk.a_2
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import ze.g_2

/**
 * Shares SyncerDispatcher with ModelSyncer, so channel sync runs on the same dispatcher as the
 * rest of syncing.
 */
fun SyncRepositoryDefinition3(scope: Scope, params: a_2): ChannelSyncer {
    val c = scope.get<AbstractChannelRepository>(AbstractChannelRepository::class, null, null)
    val c2 = scope.get<CoyoApiInterface>(CoyoApiInterface::class, null, null)
    val c3 = scope.get<g_2>(g_2::class, named("SyncerDispatcher"), null)
    val c4 = scope.get<SessionPreferences>(SessionPreferences::class, null, null)
    return ChannelSyncer(c, c2, c3, c4)
}

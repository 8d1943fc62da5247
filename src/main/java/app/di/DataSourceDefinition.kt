package app.di

import app.channel.ChannelSharedPrefsHolder
import app.chat.storage.SessionPreferences
import jk.a_2
import org.koin.core.scope.Scope

/**
 * Wraps the shared SessionPreferences; params are ignored.
 */
fun DataSourceDefinition(scope: Scope, params: a_2): ChannelSharedPrefsHolder {
    val c = scope.get<SessionPreferences>(SessionPreferences::class, null, null)
    return ChannelSharedPrefsHolder(c)
}

/*
 * Builds a ChannelSharedPrefsHolder on top of the SessionPreferences instance that the given Koin
 * scope resolves.
 */
package app.di

import app.channel.ChannelSharedPrefsHolder
import app.chat.storage.SessionPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

fun DataSourceDefinition(scope: Scope, params: ParametersHolder): ChannelSharedPrefsHolder {
    val c = scope.get<SessionPreferences>()
    return ChannelSharedPrefsHolder(c)
}

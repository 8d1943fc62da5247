/*
 * Koin definition that builds a ChannelReadPutter from the current scope and ignores call
 * parameters. It takes the channel id registered under the "ChannelId" qualifier, plus the read
 * receipt sender, the activity and the session preferences.
 */
package app.channel.ui

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.core.qualifier.named
import app.chat.storage.SessionPreferences
import com.quaranix.messenger.android.feature.channel.ChannelReadPutter
import com.quaranix.messenger.android.feature.channel.SingleChannelActivity

val ChannelReadPutterDefinition: (Scope, ParametersHolder) -> ChannelReadPutter = { scope, _ ->
    ChannelReadPutter(
        scope.get(String::class, named("ChannelId"), null),
        scope.get(ChannelReadReceiptSender::class, null, null),
        scope.get(SingleChannelActivity::class, null, null),
        scope.get(SessionPreferences::class, null, null),
    )
}

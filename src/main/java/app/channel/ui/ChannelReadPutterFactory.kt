package app.channel.ui

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.core.qualifier.named
import app.chat.storage.SessionPreferences
import com.quaranix.messenger.android.feature.channel.ChannelReadPutter
import com.quaranix.messenger.android.feature.channel.GroupChannelActivity

/**
 * Fails at creation unless the scope binds the activity as a MessagesActivityBase and provides a
 * ChannelReadReceiptSender.
 */
val ChannelReadPutterFactory = { scope: Scope, parameters: ParametersHolder ->
    ChannelReadPutter(scope.get(String::class, named("ChannelId"), null) as String,
            scope.get(ChannelReadReceiptSender::class, null, null) as ChannelReadReceiptSender,
            scope.get(GroupChannelActivity::class, null, null) as MessagesActivityBase,
            scope.get(SessionPreferences::class, null, null) as SessionPreferences)
}

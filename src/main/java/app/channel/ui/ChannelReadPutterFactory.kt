package app.channel.ui

import app.analytics.QualifierFactory
import app.chat.storage.SessionPreferences
import com.quaranix.messenger.android.feature.channel.ChannelReadPutter
import com.quaranix.messenger.android.feature.channel.GroupChannelActivity
import jk.a_2
import mk.b_2

/**
 * Fails at creation unless the scope binds the activity as a ChannelFragment and provides a
 * ChannelReadReceiptSender.
 */
val ChannelReadPutterFactory = { scope: b_2, parameters: a_2 ->
    ChannelReadPutter(scope.c(String::class, QualifierFactory.qualifier("ChannelId"), null) as String,
            scope.c(ChannelReadReceiptSender::class, null, null) as ChannelReadReceiptSender,
            scope.c(GroupChannelActivity::class, null, null) as ChannelFragment,
            scope.c(SessionPreferences::class, null, null) as SessionPreferences)
}

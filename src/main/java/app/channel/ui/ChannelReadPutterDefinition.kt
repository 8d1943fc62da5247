package app.channel.ui

import app.chat.storage.SessionPreferences
import com.quaranix.messenger.android.feature.channel.ChannelReadPutter
import com.quaranix.messenger.android.feature.channel.SingleChannelActivity

/**
 * The channel id is resolved by the "ChannelId" qualifier, so a String must be registered under
 * that name.
 */
val ChannelReadPutterDefinition: (mk.b_2, jk.a_2) -> ChannelReadPutter = { scope, _ ->
    ChannelReadPutter(
        scope.c(String::class, x8.k5_2.d("ChannelId"), null),
        scope.c(ChannelReadReceiptSender::class, null, null),
        scope.c(SingleChannelActivity::class, null, null),
        scope.c(SessionPreferences::class, null, null),
    )
}

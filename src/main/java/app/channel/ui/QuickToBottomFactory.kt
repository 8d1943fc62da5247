package app.channel.ui

import com.quaranix.messenger.android.feature.channel.GroupChannelActivity
import com.quaranix.messenger.android.feature.channel.QuickToBottomVisualizer
import jk.a_2
import mk.b_2

/**
 * The activity instance from the scope is cast to ChannelFragment; creation fails if it is not
 * one.
 */
val QuickToBottomFactory = { scope: b_2, parameters: a_2 ->
    QuickToBottomVisualizer(scope.c(GroupChannelActivity::class, null, null) as ChannelFragment)
}

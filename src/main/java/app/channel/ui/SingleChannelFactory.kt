package app.channel.ui

import com.quaranix.messenger.android.feature.channel.SingleChannelActivity
import jk.a_2
import mk.b_2

/**
 * The activity is given out as the ItemEventListener.
 */
val SingleChannelFactory = { scope: b_2, parameters: a_2 ->
    (scope.c(SingleChannelActivity::class, null, null) as ItemEventListener)
}

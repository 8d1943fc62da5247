package app.channel.ui

import com.quaranix.messenger.android.io.persistence.data.ChannelType
import jk.a_2
import mk.b_2

/**
 * Always supplies SINGLE, whatever the scope or parameters hold.
 */
val ChannelTypeFactory = { scope: b_2, parameters: a_2 -> ChannelType.SINGLE }

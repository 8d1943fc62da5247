package app.channel.details2

import com.serjltt.moshi.adapters.c_2

/**
 * Module whose definitions are declared by ChannelModuleBlock.
 */
val module = c_2.e(false, false, ChannelModuleBlock)

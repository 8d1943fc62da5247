package app.channel.attachments

import com.serjltt.moshi.adapters.c_2

/**
 * Module whose content is declared by ChannelMediaModuleDefinition.
 */
val attachmentsModule = c_2.e(false, false, ChannelMediaModuleDefinition, 3)

package app.sharereceiver

import com.serjltt.moshi.adapters.c_2

/**
 * Builds the module from ShareReceiverModuleDefinition; the meaning of the flags and the trailing
 * 3 is not shown here.
 */
val module = c_2.e(false, false, ShareReceiverModuleDefinition, 3)

package app.sharereceiver

/**
 * Builds the module from ShareReceiverModuleDefinition; not created at start.
 */
val module = org.koin.dsl.module(false, ShareReceiverModuleDefinition)

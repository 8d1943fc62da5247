/*
 * Builds ChannelCoroutineScope from three dependencies resolved by type and the dispatcher named
 * ApiDispatcher.
 */
package app.di

import org.koin.core.qualifier.named

val SyncCoordinatorDefinition: org.koin.core.definition.Definition<app.channel.ui.ChannelCoroutineScope> = { app.channel.ui.ChannelCoroutineScope(get(), get(), get(), get(named("ApiDispatcher"))) }

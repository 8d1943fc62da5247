/*
 * Creates a new ChannelState, which needs no dependencies, each time the definition runs.
 */
package app.di

val ScriptRegistryDefinition: org.koin.core.definition.Definition<app.core.ChannelState> = { app.core.ChannelState() }

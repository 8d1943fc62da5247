package app.feature.channel

import org.koin.core.definition.Definition

/**
 * Factory definition: each lookup returns a new ChannelListState.
 */
@JvmField
val factoryDefinition: Definition<ChannelListState> =
    { ChannelListState() }

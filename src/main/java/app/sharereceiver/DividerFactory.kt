/*
 * Creates the channel divider decoration using the fragment's context.
 */
package app.sharereceiver

import app.ui3.ChannelDividerDecoration
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * requireContext throws IllegalStateException if the fragment is not attached when this runs.
 */
val channelsDividerDecorationFactory: Scope.(parametersDefinition: ParametersHolder) -> ChannelDividerDecoration =
  { ChannelDividerDecoration(get<app.sharereceiver.ChannelsFragment>().requireContext()) }

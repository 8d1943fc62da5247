/*
 * Builds the channel click navigator for this scope from the fragment's appNavigator.
 */
package app.sharereceiver

import channellist.ChannelClickNavigator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The ChannelsFragment must already be resolvable in this scope.
 */
val channelsPresenterFactory: Scope.(parametersDefinition: ParametersHolder) -> ChannelClickNavigator =
  {
    ChannelClickNavigator(
      get<app.sharereceiver.ChannelsFragment>().appNavigator
    )
  }

package feature.createchannel

import app.model.Channel as Channel2

/**
 * Loading, Idle and Done cover every step; only Done carries the created channel.
 */
sealed class ChannelState {

  object Loading : ChannelState()

  data class Done(val channel: Channel2) : ChannelState()

  object Idle : ChannelState()

}

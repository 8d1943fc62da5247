/*
 * Maps a channel response to its id, so it can be passed as a plain function value.
 */
package app.sync

import com.quaranix.messenger.android.io.model.receive.ChannelResponse

internal object ChannelIdExtractor : (ChannelResponse) -> String
{
  override fun invoke(response: ChannelResponse) = response.id
}

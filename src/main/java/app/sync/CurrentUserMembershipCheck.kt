/*
 * Tests whether a channel lists the current user as an active, non-deleted member; a null or empty
 * member list yields false.
 */
package app.sync

import com.quaranix.messenger.android.io.model.receive.ChannelResponse

internal class CurrentUserMembershipCheck(private val session: ChannelSyncer) :
  (ChannelResponse) -> Boolean
{
  override fun invoke(channelResponse: ChannelResponse) =
    channelResponse.members?.takeUnless { it.isEmpty() }?.any {
      it.contactResponse.id == session.sharedPrefsStorage.userId &&
          it.active && !it.deleted
    } ?: false
}

package app.service

import android.content.Context
import app.core.ContactHelper
import app.model.ChannelMemberItem
import com.quaranix.esa.engage.android.R

/**
 * Texts for channel member rows that need the app's resources: the role line shows whether the
 * member is an admin of the channel or a member.
 */
class AppContextService(
    private val context: Context,
    private val contactHelper: ContactHelper
) {

    fun getMemberName(item: ChannelMemberItem): String =
        if (item.channel?.admins?.contains(item.member.id) == true) context.getString(R.string.messaging_channel_admin)
        else context.getString(R.string.messaging_channel_member)
}

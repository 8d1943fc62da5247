package app.service

import android.content.Context
import app.core.ContactHelper
import app.model.ChannelMemberItem
import com.quaranix.esa.engage.android.R

/**
 * Texts for channel member rows that need the app's resources: the signed-in user is shown as
 * "you", everybody else by display name.
 */
class AppContextService(
    private val context: Context,
    private val contactHelper: ContactHelper
) {

    fun getMemberName(item: ChannelMemberItem): String =
        if (contactHelper.isContactCurrentUser(item.member)) context.getString(R.string.shared_you)
        else item.member.displayName.orEmpty()
}

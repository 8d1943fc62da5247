package app.observer

import android.view.View
import app.communities.CommunityInfoFragment
import com.quaranix.messenger.android.io.persistence.data.Community

/**
 * Click on the leave action of a community's info screen: asks the host to leave [community].
 */
class ChannelListState(
    private val fragment: CommunityInfoFragment,
    private val community: Community
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.onLeaveRequested(community)
    }
}

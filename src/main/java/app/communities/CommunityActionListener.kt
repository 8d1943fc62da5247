/*
 * Declares the callbacks a host implements to react when a community is selected, joined, left,
 * answered as an invite, or has its menu opened.
 */
package app.communities

import com.quaranix.messenger.android.io.persistence.data.Community

interface CommunityActionListener {
    fun onCommunitySelected(community: Community)
    fun onJoinRequested(community: Community)
    fun onLeaveRequested(community: Community)
    fun onInviteAccepted(community: Community)
    fun onInviteRejected(community: Community)
    fun onCommunityMenuOpened(community: Community)
}

/*
 * Routes a click on one community row to the adapter's item handler, passing the community bound
 * to the row's view holder. The flag picks the action: 0 join, 1 leave, 2 open the menu, 3 accept
 * an invitation, 4 reject an invitation, and any other value selects the community. The holder's
 * item is read when the click happens, so a recycled holder reports whatever it is bound to at
 * that moment.
 */
package app.communities;

import android.view.View;

import com.quaranix.messenger.android.feature.communities.CommunitiesAdapter;
import com.quaranix.messenger.android.io.persistence.data.Community;

public final class CommunityActionClickListener implements View.OnClickListener {

	public final int flag;

	public final CommunityViewHolder holder;
	public final CommunitiesAdapter adapter;

	public CommunityActionClickListener(CommunityViewHolder holder, CommunitiesAdapter adapter, int flag) {
		this.flag = flag;
		this.holder = holder;
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		// The flag selects which handler action receives the bound community.
		switch (flag) {

			case 0:
				// Each case checks the item for null, so a click on a holder with no bound item
				// does nothing.
				CommunityItem item = holder.item;
				if (item != null) {
					adapter.itemClickedHandler.onJoinRequested(item.community);
				}
				break;

			case 1:
				CommunityItem itemL = holder.item;
				if (itemL != null) {
					Community community = itemL.community;
					adapter.itemClickedHandler.onLeaveRequested(community);
				}
				break;

			case 2:
				CommunityItem itemH = holder.item;
				if (itemH != null) {
					Community communityH = itemH.community;
					adapter.itemClickedHandler.onCommunityMenuOpened(communityH);
				}
				break;

			case 3:
				CommunityItem itemAcceptInvitation = holder.item;
				if (itemAcceptInvitation != null) {
					Community acceptedCommunity = itemAcceptInvitation.community;
					adapter.itemClickedHandler.onInviteAccepted(acceptedCommunity);
				}
				break;

			case 4:
				CommunityItem itemRejectInvitation = holder.item;
				if (itemRejectInvitation != null) {
					Community rejectedCommunity = itemRejectInvitation.community;
					adapter.itemClickedHandler.onInviteRejected(rejectedCommunity);
				}
				break;

			// Any flag outside 0 to 4 ends here.
			default:
				CommunityItem itemItem = holder.item;
				if (itemItem != null) {
					Community selectedCommunity = itemItem.community;
					adapter.itemClickedHandler.onCommunitySelected(selectedCommunity);
				}
				break;
		}

	}
}

/*
 * Handles clicks on the community details screen for one community. The constructor used sets the
 * behavior: the community-first constructor asks the view model to join, and the activity-first
 * one hands the community to the activity as a rejected invitation.
 */
package app.communities;

import android.view.View;

import com.quaranix.messenger.android.feature.communities.CommunityDetailsActivity;
import com.quaranix.messenger.android.io.persistence.data.Community;

public final class CommunityItemClickListener implements View.OnClickListener {

	/**
	 * 0 means join and 1 means reject; the constructor fixes the value, and callers never pass it
	 * in.
	 */
	public final int listenerType;

	public final Community community;
	public final CommunityDetailsActivity activity;

	public CommunityItemClickListener(CommunityDetailsActivity activity, Community community) {
		this.listenerType = 1;
		this.activity = activity;
		this.community = community;
	}

	public CommunityItemClickListener(Community community, CommunityDetailsActivity activity) {
		this.listenerType = 0;
		this.community = community;
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		switch (listenerType) {
			case 0:
				final Community communityToJoin = community;
				final CommunityDetailsActivity activity = this.activity;
				// Public and non-public communities are joined the same way.
				if (communityToJoin.communityIsPublic) {
					activity.getViewModel().requestJoin(communityToJoin);
				}
				else {
					activity.getViewModel().requestJoin(communityToJoin);
				}
				break;

			default:
				final CommunityDetailsActivity decliningActivity = this.activity;
				final Community declinedCommunity = community;
				decliningActivity.onInviteRejected(declinedCommunity);
				break;
		}
	}
}

/*
 * Handles the two buttons of a community sheet: flag 0 reports the sheet's community to its
 * listener as a rejected invitation and closes the sheet, and any other flag only closes it.
 */
package app.communities;

import android.view.View;

import com.quaranix.messenger.android.io.persistence.data.Community;

public final class CommunityDialogClickListener implements View.OnClickListener {

	public final int flag;
	public final CommunityLeaveSheet dialog;

	public CommunityDialogClickListener(CommunityLeaveSheet dialog, int flag) {
		this.flag = flag;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		switch (flag) {
			case 0:
				final Community community = dialog.community;
				// With no community set, flag 0 leaves the sheet open; a missing listener only
				// skips the report.
				if (community != null) {
					CommunityActionListener listener = dialog.listener;
					if (listener != null) {listener.onInviteRejected(community);}
					dialog.dismiss();
				}
				break;

			default:
				dialog.dismiss();
				break;
		}
	}
}

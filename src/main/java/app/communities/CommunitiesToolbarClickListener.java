/*
 * Handles toolbar clicks on the communities list screen: flag 0 closes the activity, and any other
 * flag opens a search screen. The activity is kept so the listener can act on it when the click
 * arrives.
 */
package app.communities;

import android.content.Intent;
import android.view.View;

import com.quaranix.messenger.android.feature.AppNavigator;
import com.quaranix.messenger.android.feature.communities.CommunitiesListActivity;
import com.quaranix.messenger.android.feature.search.SearchActivity;
import com.quaranix.messenger.android.feature.search.SearchDomain;

public final class CommunitiesToolbarClickListener implements View.OnClickListener {

	public final int flag;
	public final CommunitiesListActivity activity;

	public CommunitiesToolbarClickListener(CommunitiesListActivity activity, int flag) {
		this.flag = flag;
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Any nonzero flag takes the search branch, not only 1.
		switch (flag) {
			case 0:
				activity.finish();
				break;

			default:
				// Opens the search screen limited to communities.
				AppNavigator navigator = activity.getCache();
				SearchDomain domain = SearchDomain.COMMUNITY;
				// The intent is built with, and started from, the navigator's activity rather than
				// the listener's own activity field.
				Intent intent = new Intent(navigator.getActivity(), SearchActivity.class);
				intent.putExtra("searchDomain", domain);
				navigator.getActivity().startActivity(intent);
				break;
		}
	}
}

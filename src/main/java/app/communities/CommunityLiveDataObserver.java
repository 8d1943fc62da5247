/*
 * Reacts to live data for the communities list fragment, with the flag choosing the value's type
 * and the reaction. Flag 0 registers a second instance with flag 2 on the view model's
 * notification messages. Flag 1 takes a Boolean refresh signal, and other flags show the value as
 * a short toast.
 */
package app.communities;

import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.quaranix.messenger.android.io.persistence.data.CommunityLocalType;

public final class CommunityLiveDataObserver implements Observer<Object> {

	public final int flag;

	public final CommunitiesListFragment owner;

	public CommunityLiveDataObserver(CommunitiesListFragment owner, int flag) {
		this.flag = flag;
		this.owner = owner;
	}

	@Override
	public void onChanged(Object o) {
		final CommunitiesListFragment owner = this.owner;
		final Fragment fragmentOwner = owner;
		switch (flag) {

			case 0:
				// Starts showing notification messages as toasts.
				owner.getViewModel().notificationMessage
						.f(owner.B0(), new CommunityLiveDataObserver(owner, 2));
				break;

			case 1:
				Boolean isRefreshNeeded = (Boolean) o;
				// The Boolean is unboxed, so the value must not be null; refresh runs only for the
				// joined list, and the trigger is then reset to false.
				if (isRefreshNeeded && owner.getViewModel().localType == CommunityLocalType.JOINED) {
					owner.getViewModel().refreshCommunities();
					owner.listViewModel.getValue().refreshMyCommunitiesTrigger.j(false);
				}
				break;

			default:
				String text = (String) o;
				Toast toast = Toast.makeText(fragmentOwner.requireActivity(), text, Toast.LENGTH_SHORT);
				toast.show();
				break;
		}
	}

}

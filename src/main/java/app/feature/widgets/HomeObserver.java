/*
 * Updates the homepage fragment's UI from three LiveData streams, with the stream fixed by kind.
 * Kind 0 drives the swipe-refresh spinner from a Boolean. Kind 1 shows or hides the empty-state
 * text and passes the list to the answer adapter. Any other kind reacts to a String by observing
 * the view model's request state through an ActivityObserver. Each branch finds its views through
 * the fragment's root view R.
 */
package app.feature.widgets;

import android.view.View;

import androidx.fragment.app.q_2;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.core.CommonUtilsKt;
import app.ui2.MessageArgs;
import observers.ActivityObserver;

import com.quaranix.esa.engage.android.R;
import com.google.android.material.textview.MaterialTextView;

import if_.k_2;

import java.util.List;

public final  class HomeObserver implements Observer {
	public final int kind;
	public final HomepageFragment homeFragment;

	public HomeObserver(HomepageFragment homeFragment, int kind) {
		this.kind = kind;
		this.homeFragment = homeFragment;
	}

	@Override
	public final void onChanged(Object t) {
		int kind = this.kind;
		View findViewById = null;
		View findViewById2 = null;
		switch (kind) {
			case 0: {
				HomepageFragment this$0 = this.homeFragment;
				Boolean it = (Boolean)t;
				int i = HomepageFragment.DEFAULT_TYPE;
				k_2.checkNotNullParameter(this$0, "this$0");
				View r2 = this$0.R;
				if (r2 != null) {
					findViewById2 = r2.findViewById(R.id.homepageSwipeRefreshLayout);
				}
				k_2.checkNotNullExpressionValue(it, "visible");
				((SwipeRefreshLayout) findViewById2).setRefreshing(it);
				break;
			}
			case 1: {
				HomepageFragment this$02 = this.homeFragment;
				List it2 = (List)t;
				int i2 = HomepageFragment.DEFAULT_TYPE;
				k_2.checkNotNullParameter(this$02, "this$0");
				// An empty list sets homepageEmptyStateText to VISIBLE (0), and a non-empty one
				// sets it to GONE (8), so the message is hidden while results exist.
				if (it2.isEmpty()) {
					View rootView = this$02.R;
					if (rootView != null) {
						findViewById = rootView.findViewById(R.id.homepageEmptyStateText);
					}
					((MaterialTextView)findViewById).setVisibility(0);
				}
				else {
					View rootView2 = this$02.R;
					if (rootView2 != null) {
						findViewById = rootView2.findViewById(R.id.homepageEmptyStateText);
					}
					((MaterialTextView)findViewById).setVisibility(8);
				}
				// This runs after the visibility change in both cases, so the adapter receives the
				// list even when it is empty.
				this$02.getAnswerAdapter().w(it2);
				break;
			}
			default: {
				HomepageFragment this$03 = this.homeFragment;
				String it3 = (String)t;
				int i3 = HomepageFragment.DEFAULT_TYPE;
				k_2.checkNotNullParameter(this$03, "this$0");
				// A null string does nothing, and the observation is also skipped when e0()
				// returns null; of the four message arguments, only the third carries a string
				// resource, R.string.shared_ok.
				if (it3 != null) {
					final q_2 e0 = this$03.e0();
					if (e0 != null) {
						CommonUtilsKt.observeResourceStates(this$03.getViewModel().requestState, new MessageArgs(0, new String[0]), new MessageArgs(0, new String[0]), new MessageArgs(R.string.shared_ok, new String[0]), new MessageArgs(0, new String[0])).f(this$03.B0(), new ActivityObserver(e0, it3, 1));
					}
				}
				break;
			}
		}
	}
}

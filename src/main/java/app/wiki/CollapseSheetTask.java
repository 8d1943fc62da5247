/*
 * Runnable that collapses the bottom sheet attached to the fragmentContainer view of a
 * WikiDetailsFragment. Both type values run the same steps: find the container in the fragment's
 * current view, fetch its BottomSheetBehavior, and set it to the collapsed state, which is
 * constant 4 in BottomSheetBehavior.
 */
package app.wiki;

import android.view.View;

import com.quaranix.esa.engage.android.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class CollapseSheetTask implements Runnable {
	public final int type;
	public final WikiDetailsFragment fragment;

	// Both variants move the bottom sheet to state 4.
	@Override
	public final void run() {
		int kind = this.type;
		View view = null;
		Object obj = this.fragment;
		switch (kind) {
			case 0:
				WikiDetailsFragment wikiDetailsFragment = (WikiDetailsFragment) obj;
				Intrinsics.checkNotNullParameter(wikiDetailsFragment, "this$0");
				View view2 = wikiDetailsFragment.getView();
				if (view2 != null) {
					view = view2.findViewById(R.id.fragmentContainer);
				}
				// BottomSheetBehavior.from throws IllegalArgumentException unless the container's
				// layout params are CoordinatorLayout params carrying a BottomSheetBehavior.
				BottomSheetBehavior behavior = BottomSheetBehavior.from(view);
				behavior.setState(4);
				return;
			default:
				WikiDetailsFragment wikiDetailsFragment2 = (WikiDetailsFragment) obj;
				Intrinsics.checkNotNullParameter(wikiDetailsFragment2, "this$0");
				View view3 = wikiDetailsFragment2.getView();
				if (view3 != null) {
					view = view3.findViewById(R.id.fragmentContainer);
				}
				BottomSheetBehavior behavior2 = BottomSheetBehavior.from(view);
				behavior2.setState(4);
				return;
		}
	}

	/**
	 * type only picks a switch branch; any value other than 0 takes the default branch, which
	 * behaves the same as case 0.
	 */
	public CollapseSheetTask(WikiDetailsFragment fragment, int type) {
		this.type = type;
		this.fragment = fragment;
	}
}

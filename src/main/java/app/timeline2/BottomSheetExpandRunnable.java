/*
 * When run, collapses the bottom sheet behavior attached to the activity's fragment container.
 * Both flag values take identical steps, so the flag does not change the result.
 */
package app.timeline2;

import android.widget.FrameLayout;

import com.quaranix.esa.engage.android.R;
import com.quaranix.messenger.android.feature.home.timeline.details.TimelineDetailsActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetExpandRunnable implements Runnable {

	public final int flag;
	public final TimelineDetailsActivity activity;

	public BottomSheetExpandRunnable(TimelineDetailsActivity activity, int flag) {
		this.flag = flag;
		this.activity = activity;
	}

	@Override
	public void run() {
		switch (this.flag) {

			case 0:
				final TimelineDetailsActivity activity = this.activity;
				// The container must carry a BottomSheetBehavior in its layout params, because
				// BottomSheetBehavior.from throws if it has none.
				final FrameLayout sheet = activity.findViewById(R.id.fragmentContainer);
				BottomSheetBehavior.from(sheet).setState(BottomSheetBehavior.STATE_COLLAPSED);
				break;

			default:
				final TimelineDetailsActivity sActivity2 = this.activity;
				final FrameLayout sSheet2 = sActivity2.findViewById(R.id.fragmentContainer);
				BottomSheetBehavior.from(sSheet2).setState(BottomSheetBehavior.STATE_COLLAPSED);
				break;
		}
	}

}

/*
 * Observes live data for a timeline details fragment: flag 0 binds the value as an item with
 * mentions, and any other flag shows the value as a toast string.
 */
package app.timeline2;

import androidx.lifecycle.Observer;

import app.util.DateUtilsKt;

public final class TimelineFragmentLiveDataObserver implements Observer<Object> {

	public final int flag;

	public final TimelineDetailsFragmentBase fragment;

	public TimelineFragmentLiveDataObserver(TimelineDetailsFragmentBase fragment, int flag) {
		this.flag = flag;
		this.fragment = fragment;
	}

	@Override
	public void onChanged(Object o) {
		final TimelineDetailsFragmentBase fragment = this.fragment;
		switch (flag) {

			case 0:
				// The cast assumes the observed live data carries this type; any other type throws
				// ClassCastException.
				TimelineDetailsViewModel.TimelineItemWithMentions timelineMentions = (TimelineDetailsViewModel.TimelineItemWithMentions) o;
				fragment.bindTimelineItem(timelineMentions);
				break;

			default:
				String text = (String) o;
				DateUtilsKt.showFragmentToast(fragment, text);
				break;

		}
	}

}

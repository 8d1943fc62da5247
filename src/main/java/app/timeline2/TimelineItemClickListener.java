/*
 * Handles clicks on a timeline item in the details fragment. The constructor used sets the action:
 * the fragment-first one reports the item, with an empty mention list, to the view listener. The
 * item-first one reports the item's author, as a sender, to the more options listener.
 */
package app.timeline2;

import android.view.View;

import app.chat.storage.TimelineListItem;
import app.model.Sender;
import kotlin.collections.CollectionsKt;

public final class TimelineItemClickListener implements View.OnClickListener {

	/**
	 * The constructor fixes this value: 0 for the item change and 1 for the author tap.
	 */
	public final int flag;

	public final TimelineDetailsViewModel.TimelineItemWithMentions timelineItem;
	public final TimelineDetailsFragmentBase fragment;

	public TimelineItemClickListener(TimelineDetailsViewModel.TimelineItemWithMentions timelineItem, TimelineDetailsFragmentBase fragment) {
		this.flag = 1;
		this.timelineItem = timelineItem;
		this.fragment = fragment;
	}

	public TimelineItemClickListener(TimelineDetailsFragmentBase fragment, TimelineDetailsViewModel.TimelineItemWithMentions timelineItem) {
		this.flag = 0;
		this.fragment = fragment;
		this.timelineItem = timelineItem;
	}

	@Override
	public void onClick(View view) {
		switch (this.flag) {

			case 0:
				final TimelineDetailsFragmentBase markFragment = this.fragment;
				final TimelineDetailsViewModel.TimelineItemWithMentions markItem = this.timelineItem;
				// A new list item is built from the timeline item alone, leaving out its mentions.
				markFragment.viewListener.onItemChanged(new TimelineListItem(markItem.getTimeline().getTimelineItem(), CollectionsKt.emptyList()));
				break;

			default:
				final TimelineDetailsViewModel.TimelineItemWithMentions authorTap = this.timelineItem;
				final TimelineDetailsFragmentBase fragment = this.fragment;
				Sender sender = authorTap.getTimeline().getTimelineItem().getAuthor().toSender();
				fragment.moreOptionsListener.onItemChanged(sender);
				break;
		}
	}
}

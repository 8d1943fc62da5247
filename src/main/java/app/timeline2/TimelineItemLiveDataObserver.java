/*
 * Acts on a permission result for one timeline item, with the type choosing the target. Type 0
 * opens the community details of the item's workspace, type 1 opens the page detail by its slug,
 * and any other value opens the event's URL through the session navigator. The item and activity
 * are fixed at construction, so each observer serves one item.
 */
package app.timeline2;

import androidx.lifecycle.Observer;

import app.model.TimelineItem;
import app.navigation2.UrlNavigator;
import com.quaranix.messenger.android.feature.AppNavigator;
import com.quaranix.messenger.android.feature.home.timeline.details.TimelineDetailsActivity;
import com.quaranix.messenger.android.io.persistence.data.ArticleParams;
import com.quaranix.messenger.android.io.persistence.data.ArticleTarget;
import com.quaranix.messenger.android.io.persistence.data.SharedEventData;
import com.quaranix.messenger.android.io.persistence.data.TimelineData;
import com.quaranix.messenger.android.io.persistence.data.TimelinePage;

public final class TimelineItemLiveDataObserver implements Observer<Boolean> {

	/**
	 * 0 for workspace, 1 for page, anything else for event.
	 */
	public final int obsTyp;

	public final TimelineDetailsActivity activity;
	public final TimelineItem timelineItem;

	public TimelineItemLiveDataObserver(TimelineDetailsActivity activity, TimelineItem timelineItem, int obsTyp) {
		this.obsTyp = obsTyp;
		this.activity = activity;
		this.timelineItem = timelineItem;
	}

	/**
	 * Handles the result of a permission check: opens the target when it may be viewed,
	 * otherwise reports the error, then stops observing the check.
	 */
	@Override
	public void onChanged(Boolean aBoolean) {
		final TimelineDetailsActivity activity = this.activity;
		final TimelineItem timelineItem = this.timelineItem;
		switch (obsTyp) {

			case 0:
				// The result is unboxed, so the live data must not post null.
				if (aBoolean) {
					final AppNavigator navigator = activity.getCache();
					String workspaceId = null;
					TimelineData data = timelineItem.getData();
					if (data != null) {
						TimelinePage workspace = data.getWorkspace();
						if (workspace != null) {
							workspaceId = workspace.getId();
						}
					}
					// If the data, workspace or id is missing, an empty string is sent, so
					// navigation still runs.
					navigator.openCommunityDetails(workspaceId == null ? "" : workspaceId);
				} else {
					activity.observeErrors();
				}
				// This runs after both branches; removeObservers drops every observer the activity
				// registered on this live data, not only this one.
				activity.getViewModel().getWorkspacePermission().removeObservers(activity);
				break;

			case 1:
				if (aBoolean) {
					final AppNavigator pageNavigator = activity.getCache();
					TimelineData pageData = timelineItem.getData();
					if (pageData != null) {
						TimelinePage page = pageData.getPage();
						if (page != null) {
							ArticleTarget target = page.getTarget();
							if (target != null) {
								ArticleParams params = target.getParams();
								if (params != null) {
									String pageSlug = params.getSlug();
									// If any link from the data down to the slug is null, nothing
									// opens and no error is reported.
									if (pageSlug != null) {
										pageNavigator.openEvtaRiaDetail(pageSlug);
									}
								}
							}
						}
					}
				}
				else {
					activity.observeErrors();
				}
				activity.getViewModel().getPagePermission().removeObservers(activity);
				break;

			default:
				if (aBoolean) {
					final UrlNavigator urlNavigator = activity.getSession();
					final AppNavigator eventNavigator = activity.getCache();
					TimelineData eventData = timelineItem.getData();
					String eventSlug;
					SharedEventData sharedEvent;
					if (eventData != null && (sharedEvent = eventData.getEvent()) != null) {
						eventSlug = sharedEvent.getSlug();
					} else {
						eventSlug = null;
					}
					// Unlike the page case, a missing event still builds and opens a URL, with a
					// null slug.
					String eventUrl = eventNavigator.buildEventUrl(eventSlug);
					// Mask 6 leaves the last two arguments at their defaults.
					urlNavigator.openUrl(eventUrl);
				}
				else {
					activity.observeErrors();
				}
				activity.getViewModel().getEventPermission().removeObservers(activity);
				break;
		}
	}
}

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

			// Flag 0 handles the workspace check, flag 1 the page check, and any other flag the
			// event check.
			case 0:
				if (aBoolean) {
					final AppNavigator navigator = activity.getCache();
					String workspaceId = null;
					TimelineData data = timelineItem.data;
					if (data != null) {
						TimelinePage workspace = data.workspace;
						if (workspace != null) {
							workspaceId = workspace.id;
						}
					}
					// A missing workspace id is passed as an empty string rather than null.
					navigator.openCommunityDetails(workspaceId == null ? "" : workspaceId);
				} else {
					activity.observeErrors();
				}
				// Each case removes only this activity's observers from its own permission
				// LiveData, so every check answers once per request.
				activity.getViewModel().workspacePermission.removeObservers(activity);
				break;

			case 1:
				if (aBoolean) {
					final AppNavigator pageNavigator = activity.getCache();
					TimelineData pageData = timelineItem.data;
					// Any missing link in the page, target, params or slug chain makes an allowed
					// check open nothing, yet the observer is still removed.
					if (pageData != null) {
						TimelinePage page = pageData.page;
						if (page != null) {
							ArticleTarget target = page.target;
							if (target != null) {
								ArticleParams params = target.params;
								if (params != null) {
									String pageSlug = params.pageSlug;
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
				activity.getViewModel().pagePermission.removeObservers(activity);
				break;

			default:
				if (aBoolean) {
					final UrlNavigator urlNavigator = activity.getSession();
					final AppNavigator eventNavigator = activity.getCache();
					TimelineData eventData = timelineItem.data;
					String eventSlug;
					SharedEventData sharedEvent;
					if (eventData != null && (sharedEvent = eventData.sharedEvent) != null) {
						eventSlug = sharedEvent.eventSlug;
					} else {
						eventSlug = null;
					}
					// The slug may be null when the item has no shared event; buildEventUrl
					// receives it as is.
					String eventUrl = eventNavigator.buildEventUrl(eventSlug);
					// Mask 6 leaves the last two arguments at their defaults.
					UrlNavigator.openUrl$default(urlNavigator, eventUrl, null, null, 6);
				}
				else {
					activity.observeErrors();
				}
				activity.getViewModel().eventPermission.removeObservers(activity);
				break;
		}
	}
}

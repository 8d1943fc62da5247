/*
 * Observes a permission result from the timeline view model and then either navigates or shows a
 * no-permission message. Mode 0 handles the page check, where a true value opens the item's page.
 * Any other mode handles the event check, where a true value navigates through the URL navigator
 * to the event destination with the view model's nav options. In both modes a false value shows
 * the fragment's no-permission message. Afterwards the observers bound to the fragment on the
 * matching LiveData are removed, so each result is acted on once.
 */
package app.timeline;

import androidx.lifecycle.Observer;
import app.chat.storage.TimelineListItem;
import app.navigation2.UrlNavigator;
import com.quaranix.messenger.android.feature.AppNavigator;
import com.quaranix.messenger.android.io.persistence.data.SharedEventData;
import com.quaranix.messenger.android.io.persistence.data.TimelineData;
import com.quaranix.messenger.android.io.persistence.data.TimelinePage;

public final class CanViewObserver implements Observer {

    public final int mode;
    public final TimelineFragment owner;
    public final TimelineListItem item;

    public CanViewObserver(final TimelineFragment owner, final TimelineListItem item, final int mode) {
        this.mode = mode;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onChanged(final Object value) {
        switch (this.mode) {
            case 0: {
                // The if unboxes this Boolean, so a null emission throws NullPointerException
                // rather than counting as false.
                Boolean canView = (Boolean) value;
                if (canView) {
                    AppNavigator navigator = this.owner.getAppNavigator();
                    TimelineData timelineData = this.item.timelineItem.timelineData;
                    // Navigation is skipped if the timeline data, its page or the page id is null,
                    // and the observer is still removed below.
                    if (timelineData != null) {
                        TimelinePage page = timelineData.page;
                        if (page != null) {
                            String pageId = page.id;
                            if (pageId != null) {
                                navigator.openPage(pageId);
                            }
                        }
                    }
                } else {
                    this.owner.showNoPermissionMessage();
                }
                // This runs on both branches and ends the one-shot check; removeObservers drops
                // every observer bound to the fragment on canViewPage, not only this one.
                this.owner.getTimelineViewModel().canViewPage.removeObservers(this.owner);
                return;
            }
            default: {
                Boolean canView = (Boolean) value;
                if (canView) {
                    UrlNavigator urlNavigator = this.owner.getUrlNavigator();
                    AppNavigator navigator = this.owner.getAppNavigator();
                    TimelineData timelineData = this.item.timelineItem.timelineData;
                    String eventId;
                    SharedEventData sharedEvent;
                    // Missing timeline data or a missing shared event leaves eventId null, and
                    // that null is still passed to eventDestination rather than skipping
                    // navigation.
                    if (timelineData != null && (sharedEvent = timelineData.sharedEvent) != null) {
                        eventId = sharedEvent.id;
                    } else {
                        eventId = null;
                    }
                    // The final 2 asks for the default of the second argument, which is why null
                    // is passed in its place.
                    UrlNavigator.navigate$default(urlNavigator, navigator.eventDestination(eventId), null, this.owner.getTimelineViewModel().navOptions, 2);
                } else {
                    this.owner.showNoPermissionMessage();
                }
                this.owner.getTimelineViewModel().canViewEvent.removeObservers(this.owner);
            }
        }
    }
}

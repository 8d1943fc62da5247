/*
 * Maps a page to its subscription status. Auto-subscription is checked first, so a page flagged
 * both ways reports AUTOSUBSCRIBED.
 */
package app.pages;

import com.quaranix.messenger.android.feature.pagesubscriptiondetail.EvtaRiaDetailViewModel.SubscriptionStatus;
import com.quaranix.messenger.android.io.persistence.data.Page;

/**
 * Reads a page's subscription state for EvtaRiaDetailViewModel.subscriptionStatus (TimelineMapper
 * kind 4). No page yet gives null.
 */
public final class ListHelper {

    /**
     * Holds only the static mapper and cannot be instantiated.
     */
    private ListHelper() {
    }

    public static SubscriptionStatus fromPage(Page page) {
        if (page == null) {
            return null;
        }
        if (page.getAutoSubscribe()) {
            return SubscriptionStatus.AUTOSUBSCRIBED;
        }
        if (page.getSubscribed()) {
            return SubscriptionStatus.SUBSCRIBED;
        }
        // Neither flag is set.
        return SubscriptionStatus.UNSUBSCRIBED;
    }
}

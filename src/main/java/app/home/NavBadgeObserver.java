/*
 * Keeps one bottom navigation badge in step with a LiveData value. Each change either creates the
 * badge and colours it with the stored background and text colours, or removes it. Showing depends
 * on the incoming value and on a flag read from the activity's HomeViewModel at that moment. A
 * later change to that flag alone does not update the badge until the next value arrives. The
 * value is an Integer for kinds 0 and 2 and a Long for kind 1.
 */
package app.home;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import com.google.android.material.badge.BadgeDrawable;

import com.quaranix.esa.engage.android.R;
import com.quaranix.messenger.android.feature.home.HomeActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows or removes the badge of a bottom navigation tab; {@code kind} selects the tab
 * (0 feeds, 1 channels, otherwise colleagues).
 */
public final class NavBadgeObserver implements Observer {
    public final int kind;
    public final HomeActivity activity;
    /**
     * Badge background colour; `tertiary` holds the matching text colour.
     */
    public final int primary;
    public final int tertiary;

    /**
     * The last argument is the kind, not a colour. The second and third arguments are the
     * background and text colours.
     */
    public NavBadgeObserver(HomeActivity activity, int i2, int i3, int i4) {
        this.kind = i4;
        this.activity = activity;
        this.primary = i2;
        this.tertiary = i3;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                HomeActivity homeActivity = this.activity;
                int i = this.primary;
                int i2 = this.tertiary;
                Integer num = (Integer) obj;
                int i3 = HomeActivity.defaultIndex;
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(num, "newTimelinePostsCount");
                // The badge is removed when the count is zero or negative, or when the timeline is
                // off in either the view model or the feature set. For example, 3 new posts with
                // the timeline enabled both ways shows the badge.
                if (num.intValue() <= 0 || !homeActivity.getHomeViewModel().isTimelineEnabled().getValue().booleanValue() || !homeActivity.getHomeViewModel().featureManager.hasTimelineFeature()) {
                    ((BottomNavigationView) homeActivity.findViewById(R.id.bottomNavigation)).removeBadge(R.id.homeBottomNavigationFeeds);
                    return;
                }
                // No number is set on the badge, so the count only decides whether the badge
                // appears, not what it shows.
                BadgeDrawable badge = ((BottomNavigationView) homeActivity.findViewById(R.id.bottomNavigation)).getOrCreateBadge(R.id.homeBottomNavigationFeeds);
                // The two badge colours are set, the background (primary) first and the text
                // (tertiary) second.
                badge.setBackgroundColor(i);
                badge.setBadgeTextColor(i2);
                return;
            case 1:
                HomeActivity homeActivity2 = this.activity;
                int i4 = this.primary;
                int i5 = this.tertiary;
                Long l = (Long) obj;
                int i6 = HomeActivity.defaultIndex;
                Intrinsics.checkNotNullParameter(homeActivity2, "this$0");
                // A null count does not remove the badge here but falls through to the visibility
                // check. So null with the channels tab visible shows the badge, while exactly zero
                // removes it.
                if (l != null && l.longValue() == 0) {
                    ((BottomNavigationView) homeActivity2.findViewById(R.id.bottomNavigation)).removeBadge(R.id.homeBottomNavigationChannels);
                    return;
                }
                // Only Boolean.TRUE counts as visible, so a null or false tab state removes the
                // badge.
                if (!Intrinsics.areEqual(homeActivity2.getHomeViewModel().getChannelsTabVisible().getValue(), Boolean.TRUE)) {
                    ((BottomNavigationView) homeActivity2.findViewById(R.id.bottomNavigation)).removeBadge(R.id.homeBottomNavigationChannels);
                    return;
                }
                BadgeDrawable badge2 = ((BottomNavigationView) homeActivity2.findViewById(R.id.bottomNavigation)).getOrCreateBadge(R.id.homeBottomNavigationChannels);
                badge2.setBackgroundColor(i4);
                badge2.setBadgeTextColor(i5);
                return;
            default:
                HomeActivity homeActivity3 = this.activity;
                int i7 = this.primary;
                int i8 = this.tertiary;
                Integer num2 = (Integer) obj;
                int i9 = HomeActivity.defaultIndex;
                Intrinsics.checkNotNullParameter(homeActivity3, "this$0");
                Intrinsics.checkNotNullExpressionValue(num2, "unseenUserCount");
                // The colleagues badge needs a positive count and a visible contacts tab. A null
                // visibility counts as hidden, so for example 2 unseen users with a hidden tab
                // removes the badge.
                if (num2.intValue() > 0 && Intrinsics.areEqual(((LiveData) homeActivity3.getHomeViewModel().isContactsTabVisible()).getValue(), Boolean.TRUE)) {
                    BadgeDrawable badge3 = ((BottomNavigationView) homeActivity3.findViewById(R.id.bottomNavigation)).getOrCreateBadge(R.id.homeBottomNavigationColleagues);
                    badge3.setBackgroundColor(i7);
                    badge3.setBadgeTextColor(i8);
                    return;
                }
                ((BottomNavigationView) homeActivity3.findViewById(R.id.bottomNavigation)).removeBadge(R.id.homeBottomNavigationColleagues);
                return;
        }
    }
}

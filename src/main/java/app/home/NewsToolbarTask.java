/*
 * Opens one news item in the activity's feeds container, then fixes the home toolbar and reports
 * loading as finished. Both kinds run the same steps, except that kind 0 first cancels everything
 * through the object held in `contactsViewModel`. If no feeds container exists yet, the news is
 * not opened, but the toolbar and loading state are still updated.
 */
package app.home;

import com.quaranix.esa.engage.android.R;
import com.quaranix.messenger.android.feature.home.HomeActivity;
import com.google.android.material.appbar.MaterialToolbar;

import app.channel.ui.NotificationCanceller;
import app.chat.storage.NewsItem;
import app.model.News;
import app.ui3.ViewExtensionsKt;
import app.feed.FeedsContainerFragment;

import kotlin.jvm.internal.Intrinsics;

/** Opens a news item in the feeds fragment; kind 0 also cancels pending notifications first. */
public final class NewsToolbarTask implements Runnable {
    public final int kind;
    public final HomeActivity activity;
    public final News news;

    /**
     * The third argument selects the kind: 0 adds the cancel step, and any other value skips it.
     */
    public NewsToolbarTask(HomeActivity activity, News news, int i2) {
        this.kind = i2;
        this.activity = activity;
        this.news = news;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                HomeActivity homeActivity = this.activity;
                News news = this.news;
                int i = HomeActivity.defaultIndex;
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                Intrinsics.checkNotNullParameter(news, "$news");
                ((NotificationCanceller) homeActivity.contactsViewModel.getValue()).cancelAll();
                FeedsContainerFragment feedsContainerFragment = homeActivity.feedsContainerFragment;
                // The container is null until the feeds fragment exists. The news is then dropped,
                // not queued for later.
                if (feedsContainerFragment != null) {
                    feedsContainerFragment.openNews(new NewsItem(news));
                }
                MaterialToolbar materialToolbar = (MaterialToolbar) homeActivity.findViewById(R.id.home_fragment_toolbar);
                Intrinsics.checkNotNullExpressionValue(materialToolbar, "home_fragment_toolbar");
                // Disables toolbar scrolling while the news is open; nothing in this task turns it
                // back on.
                ViewExtensionsKt.setToolbarScrollable(materialToolbar, false);
                // Passing false reports loading as finished even when no container was there to
                // open the news.
                homeActivity.onLoadingStateChanged(false);
                return;
            default:
                HomeActivity homeActivity2 = this.activity;
                News news2 = this.news;
                int i2 = HomeActivity.defaultIndex;
                Intrinsics.checkNotNullParameter(homeActivity2, "this$0");
                Intrinsics.checkNotNullParameter(news2, "$news");
                FeedsContainerFragment feedsContainerFragment2 = homeActivity2.feedsContainerFragment;
                if (feedsContainerFragment2 != null) {
                    feedsContainerFragment2.openNews(new NewsItem(news2));
                }
                MaterialToolbar materialToolbar2 = (MaterialToolbar) homeActivity2.findViewById(R.id.home_fragment_toolbar);
                Intrinsics.checkNotNullExpressionValue(materialToolbar2, "home_fragment_toolbar");
                ViewExtensionsKt.setToolbarScrollable(materialToolbar2, false);
                homeActivity2.onLoadingStateChanged(false);
                return;
        }
    }
}

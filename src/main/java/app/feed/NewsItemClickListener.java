/*
 * Handles clicks on a news item row for NewsAdapter. Kind 0 reports the bound item through the
 * adapter's clickHandler as an item click, and any other kind reports the item's sender id as a
 * link click. The item is read from the view holder's currentItem at click time, not at
 * construction, so a recycled holder reports whatever item it currently shows.
 */
package app.feed;

import android.view.View;

import app.chat.storage.NewsItem;
import com.quaranix.messenger.android.feature.home.news.NewsAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class NewsItemClickListener implements View.OnClickListener {
    public final int kind;
    public final NewsAdapter adapter;
    public final NewsItemViewHolder viewHolder;

    public NewsItemClickListener(NewsItemViewHolder newsItemViewHolder, NewsAdapter newsAdapter, int i) {
        this.kind = i;
        this.viewHolder = newsItemViewHolder;
        this.adapter = newsAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                NewsItemViewHolder viewHolder = this.viewHolder;
                NewsAdapter adapter = this.adapter;
                Intrinsics.checkNotNullParameter(viewHolder, "$this_apply");
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                NewsItem newsItem = viewHolder.currentItem;
                // currentItem is null before an item is bound, and the click is then ignored; the
                // link branch behaves the same way.
                if (newsItem != null) {
                    adapter.clickHandler.onNewsItemClicked(newsItem);
                    return;
                }
                return;
            }
            default: {
                NewsItemViewHolder viewHolder = this.viewHolder;
                NewsAdapter adapter = this.adapter;
                Intrinsics.checkNotNullParameter(viewHolder, "$this_apply");
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                NewsItem newsItem = viewHolder.currentItem;
                if (newsItem != null) {
                    adapter.clickHandler.onLinkClicked(newsItem.getNews().getSenderId());
                    return;
                }
                return;
            }
        }
    }
}

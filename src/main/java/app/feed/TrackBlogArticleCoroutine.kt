/*
 * Records a blog-article analytics event for the current news item, doing nothing while the item
 * or its id is null.
 */
package app.feed

import com.quaranix.messenger.android.io.model.send.AnalyticsEventType

fun NewsDetailsViewModel.trackReachedBlogArticle() {
        news.value?.id?.let { id ->
            analyticsEventRepository.recordEvent(id, AnalyticsEventType.BLOG_ARTICLE)
        }
    }

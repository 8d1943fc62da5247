package app.feed

import com.quaranix.messenger.android.io.model.send.AnalyticsEventType

fun NewsDetailsViewModel.trackReachedBlogArticle() {
        // Nothing is logged while the article data or its id is still null.
        newsLiveData.value?.data?.id?.let { id ->
            analyticsEventRepository.logEvent(id, AnalyticsEventType.BLOG_ARTICLE)
        }
    }

/*
 * Builds a web link to a blog post from the stored host and the post's sender and app ids, and
 * copies it to the clipboard when the copy-link option is chosen.
 */
package app.feed

import timber.log.Timber
import app.timeline.TimelineItemOptionsCallback
import app.model.News
import app.moreoptions.BlogOrWikiArticleMoreOption
import app.moreoptions.MoreOptionItem
import app.ui3.copyToClipboard

class BlogPostOptionListener(
    private val fragment: NewsDetailsFragment,
    private val blogPost: News
) : TimelineItemOptionsCallback {

    override fun <T : MoreOptionItem> onCopyLink(moreOptionItem: T) {
        // The cast throws ClassCastException for any other option type.
        moreOptionItem as BlogOrWikiArticleMoreOption

        val navigator = fragment.appNavigator
        val url = navigator.sharedPrefsStorage.getHost()
        val senderType = blogPost.senderType
        val senderId = blogPost.senderId
        val appId = blogPost.appId
        val articleId = blogPost.id
        val blogArticleUrl =
            "https://${url}/$senderType/$senderId/apps/blog/$appId/view/$articleId"

        Timber.d("Blog post URL: $blogArticleUrl")

        fragment.context?.copyToClipboard(blogArticleUrl)
    }
}

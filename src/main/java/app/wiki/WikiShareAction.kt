package app.wiki

import app.logging.logThis
import app.moreoptions.BlogOrWikiArticleMoreOption
import app.moreoptions.MoreOptionItem
import app.timeline.TimelineItemOptionsCallback
import app.ui3.copyToClipboard
import com.quaranix.messenger.android.io.model.receive.AppResponse
import com.quaranix.messenger.android.io.persistence.data.WikiArticle

/**
 * Copies a shareable link to a wiki article to the clipboard when the copy-link option is chosen,
 * and logs the link.
 */
class WikiShareAction(
    private val fragment: WikiDetailsFragment,
    private val response: AppResponse,
    private val article: WikiArticle,
) : TimelineItemOptionsCallback {
    override fun <T : MoreOptionItem> onCopyLink(moreOptionItem: T) {
        // Throws if the option is of any other type.
        moreOptionItem as BlogOrWikiArticleMoreOption
        val appNavigator = fragment.appNavigator
        val subdomain = appNavigator.sharedPrefsStorage.domain
        val senderType = response.senderType
        val senderSlug = response.senderSlug
        val slug = response.slug
        val id = article.id
        // The path is the sender type plus s, then the sender slug, apps/wiki, the app slug,
        // list/view and the article id. For example, a sender type of team gives the segment
        // teams.
        val sb = StringBuilder("https://").append(subdomain).append("/").append(senderType).append("s/")
        sb.append(senderSlug).append("/apps/wiki/")
        sb.append(slug).append("/list/view/")
        sb.append(id)
        val wikiArticleUrl = sb.toString()
        logThis("Wiki article URL: $wikiArticleUrl")
        fragment.requireContext().copyToClipboard(wikiArticleUrl)
    }
}

package app.di

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.moreoptions.BlogOrWikiArticleMoreOption
import app.timeline.TimelineBottomSheet
import app.wiki.WikiDetailsFragment
import app.wiki.WikiShareAction

/**
 * Toolbar menu of a wiki article: opens the article's more options (copy link) once the article
 * and its app have loaded; before that the click does nothing.
 */
class FragmentMenuItemListener(private val fragment: WikiDetailsFragment) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        val article = fragment.article ?: return false
        val app = fragment.appOrNull() ?: return false
        TimelineBottomSheet().showOptions(
            fragmentManager = fragment.childFragmentManager,
            options = BlogOrWikiArticleMoreOption(app.senderType ?: "", article.senderId ?: "", app.slug ?: app.id, article.id),
            isAuthor = false,
            listener = WikiShareAction(fragment, app, article)
        )
        return true
    }
}

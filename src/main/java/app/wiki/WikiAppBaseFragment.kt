package app.wiki

import com.quaranix.messenger.android.io.persistence.data.WikiArticle

/**
 * Receives clicks on wiki article rows.
 */
interface WikiAppBaseFragment {
    fun onWikiClick(wikiArticle: WikiArticle)

    /**
     * The article shown by a details screen changed; hosts that do not follow it ignore this.
     */
    fun onArticleChanged(wikiArticle: WikiArticle) {}
}

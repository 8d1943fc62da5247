package app.wiki

import com.quaranix.messenger.android.io.persistence.data.WikiArticle

/**
 * Receives clicks on wiki article rows.
 */
interface WikiAppBaseFragment {
    fun onWikiClick(wikiArticle: WikiArticle)
}

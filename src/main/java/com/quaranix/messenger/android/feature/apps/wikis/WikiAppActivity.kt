package com.quaranix.messenger.android.feature.apps.wikis

import android.os.Bundle
import app.wiki.WikiAppBaseFragment
import app.wiki.WikiDetailsFragment
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.io.persistence.data.WikiArticle
import common.ui.activity.BaseActivity

/**
 * A wiki article, opened with the extras "wikiAppClickedWikiId", "wikiAppId" and "senderId",
 * which the details fragment reads as its arguments. Back first steps through the articles the
 * fragment opened.
 */
class WikiAppActivity : BaseActivity(), WikiAppBaseFragment {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wiki_app)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.wikiAppFragmentContainer, WikiDetailsFragment().apply { arguments = intent.extras })
                .commit()
        }
    }

    override fun onWikiClick(wikiArticle: WikiArticle) {
        cache.openWikiArticle(wikiArticle.id, wikiArticle.appId, wikiArticle.senderId ?: "")
    }

    override fun onArticleChanged(wikiArticle: WikiArticle) {
        title = wikiArticle.title
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.wikiAppFragmentContainer) as? WikiDetailsFragment
        if (fragment?.onBackPressed() != true) {
            super.onBackPressed()
        }
    }
}

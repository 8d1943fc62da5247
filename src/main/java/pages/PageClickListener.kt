package pages

import android.content.Intent
import android.view.View
import com.quaranix.messenger.android.feature.evtaria.EvtaRiaActivity
import com.quaranix.messenger.android.feature.search.SearchActivity
import com.quaranix.messenger.android.feature.search.SearchDomain

/**
 * Toolbar clicks of the pages list: [kind] 0 closes the screen, 1 opens the search limited to
 * pages.
 */
class PageClickListener(private val activity: EvtaRiaActivity, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> activity.finish()
            else -> activity.startActivity(
                Intent(activity, SearchActivity::class.java).putExtra("searchDomain", SearchDomain.PAGE)
            )
        }
    }
}

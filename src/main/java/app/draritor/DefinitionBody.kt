package app.draritor

import android.widget.TextView
import com.google.android.material.appbar.AppBarLayout
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.pagesubscriptiondetail.EvtaRiaDetailActivity
import kotlin.math.abs

/**
 * Fades the expanded page name out while the page header collapses, so only the collapsed
 * toolbar title shows once it is fully collapsed.
 */
class DefinitionBody(private val activity: EvtaRiaDetailActivity) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val range = appBarLayout.totalScrollRange
        val collapsed = if (range == 0) 0f else abs(verticalOffset).toFloat() / range
        activity.findViewById<TextView>(R.id.pageName)?.alpha = 1f - collapsed
    }
}

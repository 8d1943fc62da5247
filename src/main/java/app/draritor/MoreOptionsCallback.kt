package app.draritor

import android.widget.TextView
import androidx.lifecycle.Observer
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.pagesubscriptiondetail.EvtaRiaDetailActivity

/**
 * Fills the page header's subtitle with the translated privacy label and the number of
 * subscribers, e.g. "Public · 12 subscribers".
 */
class MoreOptionsCallback(
    private val activity: EvtaRiaDetailActivity,
    private val subscribersCount: Int
) : Observer<String?> {

    override fun onChanged(value: String?) {
        val subscribers = activity.resources.getQuantityString(
            R.plurals.page_subscribers_count, subscribersCount, subscribersCount
        )
        activity.findViewById<TextView>(R.id.pageSubtitle)?.text =
            listOfNotNull(value, subscribers).joinToString(" ${activity.getString(R.string.dot)} ")
    }
}

package app.draritor

import android.widget.TextView
import androidx.lifecycle.Observer

/**
 * Shows a translated subscription label ([mode] 0 auto-subscribed, 1 subscribed) in the strip's
 * text view while the fragment is attached.
 */
class SubscriptionLabelObserver(
    private val textView: TextView,
    private val fragment: PageInfoFragment,
    private val mode: Int
) : Observer<String?> {

    override fun onChanged(value: String?) {
        if (fragment.isAdded) {
            textView.text = value
        }
    }
}

package app.draritor

import androidx.lifecycle.Observer
import app.repository2.Resource
import com.quaranix.messenger.android.feature.pagesubscriptiondetail.EvtaRiaDetailViewModel.SubscriptionStatus

/**
 * Keeps the page info strip in step with the page: [mode] 0 hides it while no page is loaded,
 * 1 shows the subscribed or auto-subscribed state, or hides the strip for an unsubscribed page.
 */
class SubscriptionStateObserver(private val fragment: PageInfoFragment, private val mode: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (mode) {
            0 -> if ((value as Resource<*>?)?.data == null) fragment.hideSubscribeLayout()
            else -> when (value as SubscriptionStatus?) {
                SubscriptionStatus.SUBSCRIBED -> fragment.showSubscribedState()
                SubscriptionStatus.AUTOSUBSCRIBED -> fragment.showSubscribeState()
                else -> fragment.hideSubscribeLayout()
            }
        }
    }
}

/*
 * Routes a click by the type given at construction: 0 sends the activity back, and 1 calls
 * onSubscriptionButtonClicked on the activity's EvtaRiaDetailViewModel inside that view model's
 * launch. Any other value also goes back.
 */
package app.draritor

import android.view.View
import com.quaranix.messenger.android.feature.pagesubscriptiondetail.EvtaRiaDetailActivity
import com.quaranix.messenger.android.feature.pagesubscriptiondetail.EvtaRiaDetailViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ClickListener(val activity: EvtaRiaDetailActivity, val type: Int): View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> activity.onBackPressed()

            1 -> {
                val viewModel: EvtaRiaDetailViewModel = activity.getViewModel()
                viewModel.launch {
                    viewModel.onSubscriptionButtonClicked()
                }
            }

            else -> activity.onBackPressed()
        }
    }

}

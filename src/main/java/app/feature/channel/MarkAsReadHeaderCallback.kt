package app.feature.channel

import android.view.View
import com.quaranix.messenger.android.feature.onboard.OnBoardingExit
import com.quaranix.messenger.android.feature.onboard.OnBoardingStep

/**
 * Click listener of the first onboarding screen: index 0 is the primary button, which goes on to
 * the domain step, index 1 the secondary button, which opens the privacy policy.
 */
class MarkAsReadHeaderCallback(
    private val fragment: OnBoardingInitialFragment,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val viewModel = fragment.viewModel
        if (index == 0) {
            viewModel.currentStep.value = OnBoardingStep.DOMAIN
        } else {
            viewModel.currentDialog.value = OnBoardingExit.PRIVACY_POLICY
        }
    }
}

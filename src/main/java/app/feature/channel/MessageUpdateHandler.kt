package app.feature.channel

import com.quaranix.messenger.android.databinding.FragmentOnBoardingChangePasswordBinding

/**
 * Error-message callback that may be called off the main thread; it hops to the UI thread before
 * touching the error text.
 */
internal class MessageUpdateHandler(
    private val binding: FragmentOnBoardingChangePasswordBinding,
    private val fragment: ChangePasswordFragment
) : (visible: Boolean, textRes: Int) -> Unit {

    override fun invoke(visible: Boolean, textRes: Int) {
        // Views may only be changed on the main thread, so the update is posted there.
        fragment.requireActivity().runOnUiThread(TextVisibilityUpdater(binding.errorText, visible, textRes))
    }

}

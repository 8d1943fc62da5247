/*
 * Callback taking a visibility flag and a string resource that posts a TextVisibilityUpdater for
 * the form's error text onto the activity's UI thread.
 */
package app.feature.channel

import app.databinding.ChangePasswordBinding

internal class MessageUpdateHandler(
    private val binding: ChangePasswordBinding,
    private val fragment: ChangePasswordFragment
) : (Boolean, Int) -> Unit {

    override fun invoke(visible: Boolean, textRes: Int) {
        fragment.requireActivity().runOnUiThread(TextVisibilityUpdater(binding.errorText, visible, textRes))
    }

}

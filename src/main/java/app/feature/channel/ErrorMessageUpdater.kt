/*
 * Shows or hides the login error text as a (Boolean, Int) function. A resource id of 0 keeps the
 * current text and toggles only visibility.
 */
package app.feature.channel

import app.ui3.toVisibility
import app.databinding.OnBoardingLoginBinding

class ErrorMessageUpdater(private val binding: OnBoardingLoginBinding) : (Boolean, Int) -> Unit {

    override fun invoke(isError: Boolean, errorMessageResId: Int) {
        binding.loginErrorTextView.apply {
            visibility = isError.toVisibility()
            if (errorMessageResId != 0) setText(errorMessageResId)
        }
    }
}

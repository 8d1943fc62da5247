package app.ui3

import com.quaranix.messenger.android.views.InputBox

/**
 * The input box's take-picture button: asks its listener to open the camera.
 */
internal class InputBoxTypingAction(private val inputBox: InputBox) : () -> Unit {
    override fun invoke() {
        inputBox.onInputBoxListener?.openCamera()
    }
}

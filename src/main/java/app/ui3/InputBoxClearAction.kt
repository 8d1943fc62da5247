package app.ui3

import com.quaranix.messenger.android.views.InputBox

/**
 * The input box's choose-from-files button: asks its listener to open the file picker.
 */
internal class InputBoxClearAction(private val inputBox: InputBox) : () -> Unit {
    override fun invoke() {
        inputBox.onInputBoxListener?.openFilePicker()
    }
}

package app.ui3

import com.quaranix.messenger.android.views.InputBox

/**
 * The input box's choose-from-gallery button: asks its listener to open the gallery.
 */
internal class InputBoxEmojiAction(private val inputBox: InputBox) : () -> Unit {
    override fun invoke() {
        inputBox.onInputBoxListener?.openGallery()
    }
}

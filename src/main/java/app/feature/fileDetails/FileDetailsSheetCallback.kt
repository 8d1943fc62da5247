/*
 * When the user starts dragging the sheet while the keyboard is open, it hides the keyboard and
 * reopens it on the input box 200 ms later.
 */
package app.feature.fileDetails

import android.view.View
import androidx.core.view.postDelayed
import app.ui3.hideKeyboard
import app.ui3.showKeyboard
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.fileDetails.FileDetailsActivity
import com.quaranix.messenger.android.views.InputBox
import com.google.android.material.bottomsheet.BottomSheetBehavior
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent as KeyboardUtils

class FileDetailsSheetCallback(
    private val activity: FileDetailsActivity,
) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // Only the start of a drag with the keyboard visible triggers this. Settling, expanding
        // and collapsing leave the keyboard as it is.
        if (newState == BottomSheetBehavior.STATE_DRAGGING && KeyboardUtils.isKeyboardVisible(activity)) {
            activity.findViewById<InputBox>(R.id.inputBox).hideKeyboard()
            activity.findViewById<InputBox>(R.id.inputBox).postDelayed(200) {
                activity.findViewById<InputBox>(R.id.inputBox).showKeyboard()
            }
        }
    }

    /**
     * Slide progress needs no handling.
     */
    override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
}

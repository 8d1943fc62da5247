/*
 * Hides the soft keyboard when the user starts dragging the bottom sheet while the keyboard is
 * open, then posts a KeyboardShowRunnable with the view binding 200 ms later.
 */
package app.feed

import android.view.View
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.views.InputBox
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.databinding.NewsDetailsBinding
import app.ui3.hideKeyboard

class InputBoxSheetCallback(
    private val fragment: NewsDetailsFragment,
    private val keyboardHelper: NewsDetailsBinding
) :
    BottomSheetBehavior.BottomSheetCallback() {

    /**
     * Slide offsets are ignored; only the change to the dragging state matters.
     */
    override fun onSlide(bottomSheet: View, slideOffset: Float) {}

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_DRAGGING && KeyboardVisibilityEvent.isKeyboardVisible(fragment.requireActivity())) {
            val sheetView = fragment.view
            // Both lookups use !! and throw if the fragment has no view at this point.
            val inputBox = sheetView!!.findViewById<InputBox>(R.id.inputBox)
            inputBox.hideKeyboard()
            val view = fragment.view?.findViewById<InputBox>(R.id.inputBox)
            view!!.postDelayed(KeyboardShowRunnable(keyboardHelper, 1), 200)
        }
    }
}

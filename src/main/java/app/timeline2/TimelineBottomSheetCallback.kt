/*
 * Hides the soft keyboard when the user starts dragging the details bottom sheet, then schedules a
 * follow-up runnable on the input box.
 */
package app.timeline2

import android.view.View
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import app.ui3.hideKeyboard
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.home.timeline.details.TimelineDetailsActivity
import com.quaranix.messenger.android.views.InputBox
import com.google.android.material.bottomsheet.BottomSheetBehavior

class TimelineBottomSheetCallback(private val activity: TimelineDetailsActivity) :
    BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // Other states, including settling and expanded, are ignored.
        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
            if (KeyboardVisibilityEvent.isKeyboardVisible(activity)) {
                activity.requireViewById<InputBox>(R.id.inputBox).hideKeyboard()
                // The runnable is posted 200 ms after the hide call, and only when the keyboard
                // was open, so plain drags schedule nothing.
                activity.findViewById<InputBox>(R.id.inputBox).postDelayed(
                    BottomSheetExpandRunnable(activity, 1),
                    200
                )
            }
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }

}

/*
 * A single click handler whose behavior depends on the type given at construction. Type 0 closes
 * the activity, type 1 works the details bottom sheet, and any other value toggles the current
 * user's like on the loaded file.
 */
package app.feature.fileDetails

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.postDelayed
import app.ui3.hideKeyboard
import app.ui3.showKeyboard
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.fileDetails.FileDetailsActivity
import com.quaranix.messenger.android.views.InputBox
import com.google.android.material.bottomsheet.BottomSheetBehavior
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent as KeyboardUtils

class FileDetailsClickListener(
    private val activity: FileDetailsActivity,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> activity.finish()

            // If the sheet is already expanded, a click hides the keyboard when it is showing and
            // reopens it on the input box 200 ms later. If the sheet is collapsed, the click
            // expands it, and other states are ignored.
            1 -> activity.apply {
                val bottomSheetBehavior =
                    BottomSheetBehavior.from(findViewById<FrameLayout>(R.id.fileDetailsFragmentContainer))

                when (bottomSheetBehavior.state) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        if (KeyboardUtils.isKeyboardVisible(activity))
                            activity.findViewById<InputBox>(R.id.inputBox).hideKeyboard()
                        activity.findViewById<InputBox>(R.id.inputBox).postDelayed(200) {
                            activity.findViewById<InputBox>(R.id.inputBox).showKeyboard()
                        }
                    }

                    BottomSheetBehavior.STATE_COLLAPSED ->
                        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }

            else -> activity.run {
                // Stops early when the layout has no like counter.
                if (findViewById<TextView>(R.id.likeCount) == null)
                    return@run
                viewModel.fileDetails.value?.data?.apply {
                    // isLike is true unless likedBySender is exactly true, so a null like state
                    // sends a like. Nothing is sent until details have loaded.
                    viewModel.toggleLike(
                        targetId = id,
                        senderId = prefs.userId,
                        isLike = viewModel.likeCount.value?.likedBySender != true
                    )
                }
            }
        }
    }
}

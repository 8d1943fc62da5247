package app.timeline2

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import kotlinx.coroutines.launch
import app.ui3.hideKeyboard
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.home.timeline.details.TimelineDetailsActivity
import com.quaranix.messenger.android.views.InputBox
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Click listeners of [TimelineDetailsActivity], chosen by [flag]:
 *
 * 0 - back button
 * 1 - expands the collapsed bottom sheet; when it is already expanded, hides the keyboard
 *     and runs a delayed action
 * 2 - likes or unlikes the timeline item
 * any other value - hands the current timeline item to the view model
 */
class TimelineDetailsOnClickListener(
    val activity: TimelineDetailsActivity,
    val flag: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (flag) {

            /**
             * Handles back press clicks
             */
            FLAG_BACK_BUTTON -> {
                activity.onBackPressed()
            }

            /**
             * Expands the collapsed bottom sheet of the fragment container
             */
            FLAG_BOTTOM_SHEET -> {
                // The fragment container must be attached to a BottomSheetBehavior, otherwise
                // from() throws.
                val bottomSheetBehavior: BottomSheetBehavior<FrameLayout> =
                    BottomSheetBehavior.from(activity.findViewById(R.id.fragmentContainer))
                // States other than expanded and collapsed, such as dragging or settling, are
                // ignored.
                when (bottomSheetBehavior.state) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        // The keyboard is hidden only while it is shown; the delayed
                        // action runs either way.
                        if (KeyboardVisibilityEvent.isKeyboardVisible(activity)) {
                            activity.findViewById<InputBox>(R.id.inputBox).hideKeyboard()
                        }
                        // Posted after 200 ms on the input box, so the action runs after the
                        // keyboard change has started.
                        activity.findViewById<InputBox>(R.id.inputBox)
                            .postDelayed(BottomSheetExpandRunnable(activity, 0), 200)
                    }

                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
            }

            /**
             * Handles the like icon of the timeline item
             */
            FLAG_FAVORITE -> {

                // Without the like counter in the layout the click does nothing.
                val likeCount = activity.findViewById<TextView>(R.id.likeCount);
                if (likeCount != null) {
                    activity.timelineItem?.timelineItem?.apply {
                        // With no like count loaded yet, the click sends a like; otherwise it
                        // flips the sender's current like state.
                        activity.viewModel.toggleLikeItem(
                            targetType = targetType,
                            targetId = realTargetId,
                            senderId = activity.timelineService.value.userId,
                            like = activity.viewModel.likeCountResponse.value
                                .let { it == null || !it.likedBySender },
                            timelineITemId = id,
                        )
                    }
                }
            }

            else -> {
                // Also runs for any flag value besides 0, 1 and 2.
                activity.timelineItem?.let { timelineWithRelations ->
                    timelineWithRelations.timelineItem?.let { timelineItem ->
                        activity.viewModel.launch { activity.viewModel.toggleSubscription(timelineItem) }
                    }
                }
            }

        }

    }

    private companion object {
        /**
         * Handles back press clicks
         */
        const val FLAG_BACK_BUTTON = 0

        /**
         * Expands the bottom sheet
         */
        const val FLAG_BOTTOM_SHEET = 1

        /**
         * Handles the like icon of the timeline item
         */
        const val FLAG_FAVORITE = 2
    }

}

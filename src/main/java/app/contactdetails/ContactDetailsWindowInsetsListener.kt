/*
 * Lays out the contact details toolbar around the status bar when window insets arrive. The top
 * inset is stored on the activity and drives both the toolbar's top margin and the collapsing
 * toolbar's expanded title margin.
 */
package app.contactdetails

import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import com.quaranix.messenger.android.feature.contactdetails.ContactDetailsActivity
import app.databinding.ActivityContactDetailsBinding
import app.utils.DimensionUtils

class ContactDetailsWindowInsetsListener(
    val activity: ContactDetailsActivity,
    val binding: ActivityContactDetailsBinding
) : View.OnApplyWindowInsetsListener {

    // Moves the toolbar below the status bar and consumes the system window insets.
    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        // iconSizePx holds the status bar height here and is read by the next steps.
        activity.iconSizePx = insets.systemWindowInsetTop

        val heightPx = DimensionUtils.dpToPx(activity, 56 + 133)
        // For example, if dpToPx returns 567 and the top inset is 72, the expanded title margin is
        // 495.
        binding.collapsingToolbar.expandedTitleMarginTop = heightPx - activity.iconSizePx

        val toolbarLayoutParams = binding.toolbar.layoutParams as ViewGroup.MarginLayoutParams
        toolbarLayoutParams.topMargin = activity.iconSizePx
        binding.toolbar.layoutParams = toolbarLayoutParams

        // WindowInsets.inset exists only from API 29; older versions zero the system window insets
        // instead.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            insets.inset(
                insets.systemWindowInsetLeft,
                insets.systemWindowInsetTop,
                insets.systemWindowInsetRight,
                insets.systemWindowInsetBottom
            )
        } else {
            insets.replaceSystemWindowInsets(0, 0, 0, 0)
        }
    }
}

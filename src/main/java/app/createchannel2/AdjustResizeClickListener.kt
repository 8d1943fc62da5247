/*
 * Click handler that makes the host activity's window resize its layout when the soft keyboard
 * opens.
 */
package app.createchannel2

import android.view.View
import android.view.WindowManager

class AdjustResizeClickListener(private val fragment: CreateChannelContactsFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        val activity = fragment.getActivity()
        // Does nothing while the fragment is not attached to an activity.
        if (activity != null) {
            val window = activity.getWindow()
            if (window != null)
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }
}

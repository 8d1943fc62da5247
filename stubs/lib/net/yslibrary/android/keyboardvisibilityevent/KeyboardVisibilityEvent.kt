// Stand-in for net.yslibrary.android:keyboardvisibilityevent (not served): only
// KeyboardVisibilityEvent.isKeyboardVisible(activity), read from the window's IME insets.
package net.yslibrary.android.keyboardvisibilityevent

import android.app.Activity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

object KeyboardVisibilityEvent {

    /**
     * True when the soft keyboard covers part of the activity's window.
     */
    @JvmStatic
    fun isKeyboardVisible(activity: Activity): Boolean {
        val root = activity.window.decorView
        val insets = ViewCompat.getRootWindowInsets(root) ?: return false
        return insets.isVisible(WindowInsetsCompat.Type.ime())
    }
}

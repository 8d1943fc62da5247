package extensions

import android.app.Activity
import android.view.View
import app.ui3.showKeyboard as showKeyboardOn

/**
 * Focuses the view and opens the soft keyboard for it.
 */
fun Activity.showKeyboard(view: View) = view.showKeyboardOn()

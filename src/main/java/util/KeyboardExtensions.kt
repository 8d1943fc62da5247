package util

import android.view.View
import app.ui3.hideKeyboard
import app.ui3.showKeyboard

/** Plain form of View.showKeyboard: focuses [view] and shows the soft keyboard for it. */
fun showKeyboard(view: View) = view.showKeyboard()

/** Plain form of View.hideKeyboard: hides the soft keyboard from [view]'s window. */
fun hideKeyboard(view: View) = view.hideKeyboard()

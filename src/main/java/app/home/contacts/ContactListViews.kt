package app.home.contacts

import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar

/**
 * Shows an error message in a snackbar that stays until its button is tapped; the button runs
 * [action] on the snackbar.
 */
internal fun View.snackError(@StringRes messageId: Int, action: Snackbar.() -> Unit) {
    val snackbar = Snackbar.make(this, messageId, Snackbar.LENGTH_INDEFINITE)
    snackbar.setAction(android.R.string.ok) { snackbar.action() }
    snackbar.show()
}

/**
 * Hides a view that was tapped to close what it belongs to.
 */
internal fun View.dismiss() {
    visibility = View.GONE
}

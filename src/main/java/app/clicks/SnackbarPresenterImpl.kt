/*
 * Builds and shows a Material snackbar from a SnackbarCustomization. It keeps the most recent
 * snackbar so that dismiss can close it.
 */
package app.clicks

import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import com.quaranix.esa.engage.android.R
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

internal class SnackbarPresenterImpl constructor() : SnackbarPresenter {
    private lateinit var mSnackBar: Snackbar

    override fun show(view: View, message: String, customization: SnackbarCustomization, onActionClick: () -> Unit) {
        // Throws IllegalStateException, naming the current thread, when called from any looper
        // other than the main one.
        check(Looper.myLooper() == Looper.getMainLooper()) {
            "Expected to be called on the main thread but was ${Thread.currentThread().name}"
        }

        val snackbar = Snackbar.make(view, message, customization.duration)
        mSnackBar = snackbar

        val listener = View.OnClickListener { onActionClick() }

        // Zero means no action button, so onActionClick can fire only when an action text resource
        // is set.
        if (customization.actionTextRes != 0) {
            snackbar.setAction(customization.actionTextRes, listener)
        }

        if (customization.backgroundTint != 0) {
            mSnackBar.view.background?.setTint(ContextCompat.getColor(view.context, customization.backgroundTint))
        }

        val context = view.context
        val actionTextColor = ContextCompat.getColor(context, R.color.action_color)
        mSnackBar.setActionTextColor(actionTextColor)

        // Anchors the snackbar to the same view it was created from.
        mSnackBar.setAnchorView(view)

        mSnackBar.show()
    }

    override fun dismiss() {
        // Does nothing before the first show; after that it closes only the most recent snackbar.
        if (::mSnackBar.isInitialized) {
            mSnackBar.dismiss()
        }
    }
}

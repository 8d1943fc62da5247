package app.clicks

import android.view.View

/**
 * Holds at most one snackbar; dismiss acts on the one shown most recently.
 */
interface SnackbarPresenter {
    /**
     * Must be called on the main thread.
     */
    fun show(view: View, message: String, customization: SnackbarCustomization, onActionClick: () -> Unit)

    fun dismiss()
}

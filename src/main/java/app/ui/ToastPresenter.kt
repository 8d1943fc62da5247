package app.ui

import android.content.Context
import android.widget.Toast

/**
 * Provides a strategy for showing UI toasts
 */
class ToastPresenter(val context: Context) : ToastShower {
    // Keep track of any currently showing toast to minimize the possibility of long toast queues
    var currentToast: Toast? = null


    /**
     * Show toast in UI
     */
    override fun show(s: String, duration: Int) {
        // Cancelling the previous toast before showing the next keeps only the latest message
        // queued.
        currentToast?.cancel()
        currentToast = Toast.makeText(context, s, duration)
        currentToast?.show()
    }

    /**
     * Show toast in UI
     */
    override fun show(resId: Int, duration: Int) {
        // Same replacement rule as the text overload.
        currentToast?.cancel()
        currentToast = Toast.makeText(context, resId, duration)
        currentToast?.show()
    }
}

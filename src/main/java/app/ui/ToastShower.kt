package app.ui

import android.widget.Toast

/**
 * Contract for UI toast presenters.
 */
interface ToastShower  {
    /**
     * Only the text overload has a default duration; resource ids must pass one explicitly.
     */
    fun show(s: String, duration: Int = Toast.LENGTH_LONG)
    fun show(resId: Int, duration: Int)
}

package app.ui3

import android.os.SystemClock
import android.view.View

/**
 * Passes a click on to the wrapped listener unless the last one passed on is less than
 * [intervalMillis] ago, so a double tap does not open a screen twice.
 */
class DebouncedClickListener(
    private val clickListener: View.OnClickListener?,
    private val intervalMillis: Long = 600L
) : View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < intervalMillis) return
        lastClickTime = now
        clickListener?.onClick(v)
    }
}

/*
 * Offers each touch on the text view to the link movement method first. Only an event it does not
 * consume reaches fallbackTouchView, and a null fallback yields false. The text must be a
 * Spannable, or the cast throws.
 */
package app.ui3

import android.text.Spannable
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import me.saket.bettermovementmethod.BetterLinkMovementMethod

internal class LinkTouchListener(
    private val linkifier: BetterLinkMovementMethod,
    private val textView: TextView,
    private val fallbackTouchView: View?
) : View.OnTouchListener {

  override fun onTouch(v: View, event: MotionEvent): Boolean {
    val spannable = textView.text as Spannable

    return linkifier.onTouchEvent(textView, spannable, event)
          || fallbackTouchView?.onTouchEvent(event) ?: false
  }
}

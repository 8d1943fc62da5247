package app.ui3

import android.text.TextPaint
import android.text.style.URLSpan

/**
 * A link span that draws its text without an underline.
 */
class UnderlinelessUrlSpan(url: String?) : URLSpan(url) {

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}

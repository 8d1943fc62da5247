package app.di

import android.text.Editable
import android.text.Spanned
import kd.f_2
import ld.a_2
import ld.h_2
import ld.i_2

/**
 * Reapplies emphasis spans to text marked with an asterisk or underscore delimiter.
 */
class EmphasisSpanPlugin : a_2<f_2>() {
    /**
     * Registers a factory so persisted spans of type f_2 can be created on demand.
     */
    override fun a(builder: i_2.a_2) {
        builder.a(f_2::class.java) { f_2() }
    }

    /**
     * Returns without setting a span when no matching delimited range is found at start.
     */
    override fun c(
        persistedSpans: i_2,
        editable: Editable,
        input: String,
        span: f_2,
        start: Int,
        end: Int
    ) {
        (h_2.b(input, start, "*", "_") as h_2.b_2?)?.apply {
            // Exclusive-exclusive flags keep text typed at either edge out of the span.
            editable.setSpan(persistedSpans.a(f_2::class.java), b, c, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    override fun d() = f_2::class.java
}

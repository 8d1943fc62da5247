package app.di

import android.text.Editable
import android.text.Spannable
import app.typeface.RegularTypefaceSpan
import editor.SpanState
import editor.SpanWatcher
import org.koin.core.scope.Scope

/**
 * Watches RegularTypefaceSpan in the editor and replaces each one with the span the shared
 * SpanState hands out for that type.
 */
class MentionSpanPlugin(val scope: Scope) : SpanWatcher<RegularTypefaceSpan>() {

    override fun spanType(): Class<RegularTypefaceSpan> = RegularTypefaceSpan::class.java

    override fun registerSpanFactory(registry: SpanState.Builder) {
        // The factory gets this scope and the value 2; the type registered here must match
        // spanType() so applySpan can find it.
        registry.register(RegularTypefaceSpan::class.java, ScopedSpanFactory(scope, 2))
    }

    public override fun applySpan(spanState: SpanState, spannableStringBuilder: Editable, content: String, span: RegularTypefaceSpan, start: Int, end: Int) {
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is typed at either edge
        // of the range.
        spannableStringBuilder.setSpan(spanState.spanFor(RegularTypefaceSpan::class.java), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

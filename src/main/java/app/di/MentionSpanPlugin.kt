/*
 * Markwon editor handler for RegularTypefaceSpan. It registers a persisted-span factory built from
 * the Koin scope, then reapplies that persisted span over each matching markdown range.
 */
package app.di

import android.text.Editable
import android.text.Spannable
import app.typeface.RegularTypefaceSpan
import io.noties.markwon.editor.AbstractEditHandler
import io.noties.markwon.editor.PersistedSpans
import org.koin.core.scope.Scope

class MentionSpanPlugin(val scope: Scope) : AbstractEditHandler<RegularTypefaceSpan>() {

    override fun markdownSpanType(): Class<RegularTypefaceSpan> = RegularTypefaceSpan::class.java

    override fun configurePersistedSpans(registry: PersistedSpans.Builder) {
        // The factory gets this scope and the value 2; the type registered here must match
        // markdownSpanType() so handleMarkdownSpan can find it.
        registry.persistSpan(RegularTypefaceSpan::class.java, ProviderFactory(scope, 2) as PersistedSpans.SpanFactory<RegularTypefaceSpan>)
    }

    /**
     * spanState.get returns the span made by the factory registered in configurePersistedSpans.
     * The content and span arguments are not used. SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from
     * growing when text is typed at either edge.
     */
    public override fun handleMarkdownSpan(spanState: PersistedSpans, spannableStringBuilder: Editable, content: String, span: RegularTypefaceSpan, start: Int, end: Int) {
        spannableStringBuilder.setSpan(spanState.get(RegularTypefaceSpan::class.java), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

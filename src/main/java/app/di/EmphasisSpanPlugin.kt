/*
 * Markwon editor handler that restores EmphasisSpan styling while markdown text is edited. For
 * each EmphasisSpan it is handed, it looks for a delimited run at that span's start. It then
 * attaches a span taken from the persisted pool that configurePersistedSpans set up.
 */
package app.di

import android.text.Editable
import android.text.Spanned
import io.noties.markwon.core.spans.EmphasisSpan
import io.noties.markwon.editor.AbstractEditHandler
import io.noties.markwon.editor.MarkwonEditorUtils
import io.noties.markwon.editor.PersistedSpans

class EmphasisSpanPlugin : AbstractEditHandler<EmphasisSpan>() {
    /**
     * Registers a factory so persisted spans of type EmphasisSpan can be created on demand.
     */
    override fun configurePersistedSpans(builder: PersistedSpans.Builder) {
        builder.persistSpan(EmphasisSpan::class.java) { EmphasisSpan() }
    }

    override fun handleMarkdownSpan(
        persistedSpans: PersistedSpans,
        editable: Editable,
        input: String,
        span: EmphasisSpan,
        start: Int,
        end: Int
    ) {
        (MarkwonEditorUtils.findDelimited(input, start, "*", "_") as MarkwonEditorUtils.Match?)?.apply {
            // Inside apply, start() and end() are the Match's methods, not the function
            // parameters, so the styled range comes from findDelimited. When there is no match,
            // the editable is left unchanged. EXCLUSIVE_EXCLUSIVE keeps text typed at either edge
            // outside the span.
            editable.setSpan(persistedSpans.get(EmphasisSpan::class.java), start(), end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    override fun markdownSpanType() = EmphasisSpan::class.java
}

package app.di

import android.text.Editable
import android.text.Spanned
import io.noties.markwon.core.spans.StrongEmphasisSpan
import io.noties.markwon.editor.AbstractEditHandler
import io.noties.markwon.editor.MarkwonEditorUtils
import io.noties.markwon.editor.PersistedSpans

/**
 * Restores strong-emphasis spans in editable text from the structured input markers.
 */
class MentionSpanRenderer : AbstractEditHandler<StrongEmphasisSpan>() {
    override fun configurePersistedSpans(builder: PersistedSpans.Builder) {
        builder.persistSpan(StrongEmphasisSpan::class.java) { StrongEmphasisSpan() }
    }
    override fun markdownSpanType() = StrongEmphasisSpan::class.java

    override fun handleMarkdownSpan(
        persistedSpans: PersistedSpans,
        editable: Editable,
        structuredInput: String,
        span: StrongEmphasisSpan,
        start: Int,
        end: Int
    ) {
        // Finds the strong emphasis that starts at start, delimited by "**" and "__". If nothing parses,
        // the span is left unchanged.
        val parsed = MarkwonEditorUtils.findDelimited(
                structuredInput,
                start,
                "**",
                "__"
        ) ?: return
        // Takes the stored StrongEmphasisSpan instance and places it over the parsed range. Exclusive
        // bounds stop the span growing when text is typed at its edges.
        val realSpan = persistedSpans.get(StrongEmphasisSpan::class.java)
        editable.setSpan(realSpan, parsed.start(), parsed.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    } }

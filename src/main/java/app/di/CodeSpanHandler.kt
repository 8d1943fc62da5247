/*
 * Restyles inline code in a Markwon editor: configurePersistedSpans registers the span factory,
 * and handleMarkdownSpan places a pooled span from PersistedSpans over each CodeSpan's text.
 */
package app.di

import android.text.Editable
import android.text.Spanned
import io.noties.markwon.editor.AbstractEditHandler
import io.noties.markwon.editor.MarkwonEditorUtils
import io.noties.markwon.editor.PersistedSpans
import org.koin.core.scope.Scope
import io.noties.markwon.core.spans.CodeSpan

/** Handles code spans (`...`) for editable text */
class CodeSpanHandler(private val scope: Scope) : AbstractEditHandler<CodeSpan>() {
    override fun markdownSpanType(): Class<CodeSpan> = CodeSpan::class.java

    override fun configurePersistedSpans(builder: PersistedSpans.Builder) {
        builder.persistSpan(
            markdownSpanType(),
            ProviderFactory(scope, 0) as PersistedSpans.SpanFactory<CodeSpan>
        )
    }

    override fun handleMarkdownSpan(
        persistedSpans: PersistedSpans,
        editable: Editable,
        input: String,
        span: CodeSpan,
        rawStart: Int,
        rawEnd: Int
    ) {
        // Finds the backtick-delimited run starting at rawStart in the raw input; if none is
        // found, the text stays unstyled.
        val range = MarkwonEditorUtils.findDelimited(input, rawStart, "`") ?: return
        val styledSpan = persistedSpans.get(CodeSpan::class.java)
        // Exclusive bounds stop the span from growing as text is typed at its edges.
        editable.setSpan(styledSpan, range.start(), range.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

/*
 * Restyles block quotes in a Markwon editor: configurePersistedSpans registers the span factory
 * for BlockQuoteSpan, and handleMarkdownSpan places a pooled span from PersistedSpans on the
 * editable text for each one found.
 */
package app.di

import android.text.Editable
import android.text.Spanned
import io.noties.markwon.editor.AbstractEditHandler
import io.noties.markwon.editor.PersistedSpans
import org.koin.core.scope.Scope
import io.noties.markwon.core.spans.BlockQuoteSpan

/** Handles style spans for editable text */
class StyleSpanHandler(private val scope: Scope) : AbstractEditHandler<BlockQuoteSpan>() {
    override fun markdownSpanType(): Class<BlockQuoteSpan> = BlockQuoteSpan::class.java

    override fun configurePersistedSpans(builder: PersistedSpans.Builder) {
        builder.persistSpan(
            markdownSpanType(),
            ProviderFactory(scope, 1) as PersistedSpans.SpanFactory<BlockQuoteSpan>
        )
    }

    override fun handleMarkdownSpan(
        persistedSpans: PersistedSpans,
        editable: Editable,
        input: String,
        span: BlockQuoteSpan,
        rawStart: Int,
        rawEnd: Int
    ) {
        // Unlike the code-span handler, no delimiter search runs here, so every reported
        // BlockQuoteSpan gets a span starting at rawStart.
        val styledSpan = persistedSpans.get(BlockQuoteSpan::class.java)
        editable.setSpan(
            styledSpan,
            rawStart,
            rawStart + rawEnd,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}

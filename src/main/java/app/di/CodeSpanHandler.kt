package app.di

import android.text.Editable
import android.text.Spanned
import editor.SpanParser
import editor.SpanState
import editor.SpanWatcher
import org.koin.core.scope.Scope
import spans.CodeSpan

/** Handles code spans (`...`) for editable text */
class CodeSpanHandler(private val scope: Scope) : SpanWatcher<CodeSpan>() {
    /**
     * Span type this handler reacts to and persists; must match the class passed to
     * persistedSpans.get below.
     */
    override val spanClass: Class<CodeSpan>
        get() = CodeSpan::class.java

    override fun configurePersistedSpans(builder: SpanState.Builder) {
        builder.persistSpan(
            spanClass,
            SpanFactory(scope, 0)
        )
    }

    override fun handleSpan(
        persistedSpans: SpanState,
        editable: Editable,
        input: String,
        span: CodeSpan,
        rawStart: Int,
        rawEnd: Int
    ) {
        // No closing backtick after rawStart means no range, so the text is left unstyled.
        val range = SpanParser.findDelimited(input, rawStart, "`") ?: return
        val styledSpan = persistedSpans.get(CodeSpan::class.java)
        // Exclusive flags keep text typed at either edge outside the code span.
        editable.setSpan(styledSpan, range.start, range.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

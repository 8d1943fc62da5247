package app.di

import android.text.Editable
import android.text.Spanned
import editor.SpanState
import editor.SpanWatcher
import org.koin.core.scope.Scope
import spans.StyleSpan

/** Handles style spans for editable text */
class StyleSpanHandler(private val scope: Scope) : SpanWatcher<StyleSpan>() {
    override val spanClass: Class<StyleSpan>
        get() = StyleSpan::class.java

    override fun configurePersistedSpans(builder: SpanState.Builder) {
        // The second argument 1 separates this factory from the code span's 0.
        builder.persistSpan(
            spanClass,
            SpanFactory(scope, 1)
        )
    }

    override fun handleSpan(
        persistedSpans: SpanState,
        editable: Editable,
        input: String,
        span: StyleSpan,
        rawStart: Int,
        rawEnd: Int
    ) {
        // Here rawEnd is added to rawStart, so it acts as a length: rawStart 4, rawEnd 3 styles 4
        // to 7.
        val styledSpan = persistedSpans.get(StyleSpan::class.java)
        editable.setSpan(
            styledSpan,
            rawStart,
            rawStart + rawEnd,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}

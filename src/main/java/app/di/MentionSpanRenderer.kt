package app.di

import android.text.Editable
import android.text.Spanned
import kd.MentionSpan
import ld.SpanParser
import ld.SpanState
import ld.SpanWatcher

/**
 * Restores mention spans in editable text from the structured input markers.
 */
class MentionSpanRenderer : SpanWatcher<MentionSpan>() {
    override fun registerFactories(builder: SpanState.Builder) {
        builder.register(MentionSpan::class.java) { MentionSpan() }
    }
    val spanClass = MentionSpan::class.java

    override fun onSpanChanged(
        persistedSpans: SpanState,
        editable: Editable,
        structuredInput: String,
        span: MentionSpan,
        start: Int,
        end: Int
    ) {
        // Finds the mention that starts at start, delimited by "**" and "__". If nothing parses,
        // the span is left unchanged.
        val parsed = SpanParser.parse(
                structuredInput,
                start,
                "**",
                "__"
        ) ?: return
        // Takes the stored MentionSpan instance and places it over the parsed range. Exclusive
        // bounds stop the span growing when text is typed at its edges.
        val realSpan = persistedSpans.get(MentionSpan::class.java)
        editable.setSpan(realSpan, parsed.start, parsed.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    } }

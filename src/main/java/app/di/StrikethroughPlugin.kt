/*
 * Restores strikethrough in a Markwon editor by setting a reused StrikethroughSpan over each
 * ~~-delimited run found in the raw input.
 */
package app.di

import android.text.Editable
import android.text.Spanned
import android.text.style.StrikethroughSpan
import io.noties.markwon.editor.AbstractEditHandler
import io.noties.markwon.editor.MarkwonEditorUtils
import io.noties.markwon.editor.PersistedSpans

class StrikethroughPlugin : AbstractEditHandler<StrikethroughSpan>() {
  override fun markdownSpanType(): Class<StrikethroughSpan> = StrikethroughSpan::class.java

  override fun configurePersistedSpans(builder: PersistedSpans.Builder) {
    with(builder) {
      // Registering this factory lets persistedSpans.get hand back a reused span instead of a new
      // one.
      this.persistSpan(StrikethroughSpan::class.java, PersistedSpans.SpanFactory { StrikethroughSpan() })
    }
  }

  override fun handleMarkdownSpan(
      persistedSpans: PersistedSpans,
      editable: Editable,
      input: String,
      span: StrikethroughSpan,
      inputStart: Int,
      inputEnd: Int,
  ) {
    // The search starts at inputStart. For "a ~~b~~" with inputStart 2 the match runs from 2 to 7,
    // delimiters included. A null result means no closing pair was found, so no span is set.
    val result = MarkwonEditorUtils.findDelimited(input, inputStart, "~~")
    result?.also {
      editable.setSpan(
          persistedSpans.get(StrikethroughSpan::class.java),
          it.start(),
          it.end(),
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
      )
    }
  }
}

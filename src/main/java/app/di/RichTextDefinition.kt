package app.di

import io.noties.markwon.editor.MarkwonEditor
import kotlin.jvm.internal.Lambda
import io.noties.markwon.Markwon
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Assembles the MarkwonEditor from a Markwon built out of the scope's Markwon.Builder plus six
 * span edit handlers.
 */
object RichTextDefinition : Lambda<MarkwonEditor>(2), Function2<Scope, ParametersHolder, MarkwonEditor> {
    override fun invoke(scope2: Scope, param: ParametersHolder): MarkwonEditor {
        val builder = MarkwonEditor.builder(
            scope2.get<Markwon>()
        )
        val strikethroughPlugin = StrikethroughPlugin()
        // Handlers are keyed by markdownSpanType(), so a later handler with the same span type
        // replaces an earlier one.
        builder.useEditHandler(strikethroughPlugin)
        val mentionSpanRenderer = MentionSpanRenderer()
        builder.useEditHandler(mentionSpanRenderer)
        val emphasisSpanPlugin = EmphasisSpanPlugin()
        builder.useEditHandler(emphasisSpanPlugin)
        val codeSpanHandler = CodeSpanHandler(scope2)
        builder.useEditHandler(codeSpanHandler)
        val styleSpanHandler = StyleSpanHandler(scope2)
        builder.useEditHandler(styleSpanHandler)
        val mentionSpanPlugin = MentionSpanPlugin(scope2)
        builder.useEditHandler(mentionSpanPlugin)

        // Without a punctuation span set, build() falls back to the editor's default span; each
        // handler is initialised with the Markwon instance and registers its span factory.
        return builder.build()
    }
}

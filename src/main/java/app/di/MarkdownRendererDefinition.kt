package app.di

import org.koin.android.ext.koin.androidContext

/**
 * Plugins run in the order added; MarkdownEscaper is added last, after link, strikethrough and
 * HTML handling.
 */
val MarkdownRendererDefinition: org.koin.core.definition.Definition<app.markdown.MarkdownRenderer> = {
    app.markdown.MarkdownRenderer(androidContext()).apply {
        plugins.add(app.markdown.ext.LinkPlugin())
        plugins.add(app.markdown.syntax.StrikethroughPlugin())
        plugins.add(app.markdown.HtmlPlugin())
        plugins.add(MarkdownEscaper())
    }
}

package app.di

import org.koin.android.ext.koin.androidContext

/**
 * Plugins run in the order added; MarkdownEscaper is added last, after link, strikethrough,
 * HTML handling and the app's span factories.
 */
val MarkdownRendererDefinition: org.koin.core.definition.Definition<io.noties.markwon.Markwon.Builder> = scope@{
    io.noties.markwon.Markwon.builder(androidContext()).apply {
        usePlugin(io.noties.markwon.linkify.LinkifyPlugin.create())
        usePlugin(io.noties.markwon.ext.strikethrough.StrikethroughPlugin.create())
        usePlugin(io.noties.markwon.html.HtmlPlugin.create())
        usePlugin(SerializerRegistrationModule(this@scope))
        usePlugin(MarkdownEscaper())
    }
}

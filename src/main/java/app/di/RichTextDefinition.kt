package app.di

import editor.DefaultSpan
import editor.DefaultSpanFactory
import editor.ProfileSettings
import editor.RichText
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import io.noties.markwon.Markwon
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Assembles RichText from a Markwon built out of the scope's Markwon.Builder plus six span
 * plugins.
 */
object RichTextDefinition : Lambda<Any?>(2), Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope2: Scope, param: ParametersHolder): Any? {
        val builder = ProfileSettings.Builder(
            resolveInScope(scope2, "\$this\$single", param, "it", Markwon.Builder::class.java, null, null).build()
        )
        val strikethroughPlugin = StrikethroughPlugin()
        // Plugins are keyed by spanType(), so a later plugin with the same span type replaces an
        // earlier one.
        builder.plugins.put(strikethroughPlugin.spanType(), strikethroughPlugin)
        val mentionSpanRenderer = MentionSpanRenderer()
        builder.plugins.put(mentionSpanRenderer.spanType(), mentionSpanRenderer)
        val emphasisSpanPlugin = EmphasisSpanPlugin()
        builder.plugins.put(emphasisSpanPlugin.spanType(), emphasisSpanPlugin)
        val codeSpanHandler = CodeSpanHandler(scope2)
        builder.plugins.put(codeSpanHandler.spanType(), codeSpanHandler)
        val styleSpanHandler = StyleSpanHandler(scope2)
        builder.plugins.put(styleSpanHandler.spanType(), styleSpanHandler)
        val mentionSpanPlugin = MentionSpanPlugin(scope2)
        builder.plugins.put(mentionSpanPlugin.spanType(), mentionSpanPlugin)

        // Falls back to DefaultSpan when no base span type was set
        var baseSpanType = builder.baseSpanType
        // Register the DefaultSpan factory before the plugin loop so the base type is present in
        // the registry when plugins register their own.
        if (baseSpanType == null) {
            val defaultSpanFactory = DefaultSpanFactory(builder)
            builder.baseSpanType = DefaultSpan::class.java
            builder.spanRegistry.register(DefaultSpan::class.java, defaultSpanFactory)
            baseSpanType = builder.baseSpanType
        }
        // Each plugin is configured first, then registers its factory; iteration follows the map's
        // value order.
        for (plugin in builder.plugins.values) {
            plugin.configure(builder.markwon)
            plugin.registerSpanFactory(builder.spanRegistry)
        }
        // An empty plugin map passes null instead of an empty PluginSet; with six puts above it is
        // never empty here.
        val pluginSet = if (builder.plugins.size != 0) ProfileSettings.PluginSet(builder.plugins) else null
        return RichText(builder.markwon, builder.spanRegistry, baseSpanType, pluginSet)
    }
}

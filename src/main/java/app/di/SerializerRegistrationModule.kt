/*
 * Configures Markwon rendering. Soft line breaks are sent to a custom visitor, and span creation
 * for emphasis, strong emphasis, text and document nodes goes to ServiceFactory instances that
 * share one Koin scope.
 */
package app.di

import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.MarkwonSpansFactory
import io.noties.markwon.MarkwonVisitor
import org.commonmark.node.Document
import org.commonmark.node.Emphasis
import org.commonmark.node.SoftLineBreak
import org.commonmark.node.StrongEmphasis
import org.commonmark.node.Text
import org.koin.core.scope.Scope

/**
 * The scope is kept so that each ServiceFactory created below can resolve its own dependencies
 * later, when spans are built.
 */
class SerializerRegistrationModule(val scope: Scope) : AbstractMarkwonPlugin() {
  override fun configureVisitor(builder: MarkwonVisitor.Builder) {
    // Maps SoftLineBreak nodes to NewlineAppender.
    val `it` = NewlineAppender.INSTANCE
    // Registering a visitor for SoftLineBreak replaces Markwon's default handling of that node for
    // every document rendered with this plugin.
    builder.on(SoftLineBreak::class.java, `it`)
  }

  override fun configureSpansFactory(builder: MarkwonSpansFactory.Builder) {
    val spansBuilder = builder
    // setFactory replaces any factory already set for the node type. The integers 0 to 3 tell the
    // four ServiceFactory instances apart; the same class handles each node type.
    spansBuilder.setFactory(Emphasis::class.java, ServiceFactory(scope, 0))
    spansBuilder.setFactory(StrongEmphasis::class.java, ServiceFactory(scope, 1))
    spansBuilder.setFactory(Text::class.java, ServiceFactory(scope, 2))
    spansBuilder.setFactory(Document::class.java, ServiceFactory(scope, 3))
  }
}

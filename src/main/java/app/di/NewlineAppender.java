/*
 * Turns each Markdown soft line break into a hard newline by appending '\n' to the visitor's
 * output builder; INSTANCE holds no state, so one copy serves every render.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;
import io.noties.markwon.MarkwonVisitor;
import org.commonmark.node.SoftLineBreak;

public final class NewlineAppender implements MarkwonVisitor.NodeVisitor<SoftLineBreak> {

    public static final NewlineAppender INSTANCE = new NewlineAppender();

    @Override
    public final void visit(MarkwonVisitor visitor, SoftLineBreak node) {
        SoftLineBreak lineBreak = node;
        Intrinsics.checkNotNullParameter(visitor, "visitor");
        Intrinsics.checkNotNullParameter(lineBreak, "$noName_1");
        visitor.builder().append('\n');
    }
}

package app.di;

import kotlin.jvm.internal.Intrinsics;

/**
 * Each line-break node adds exactly one '\n' to the output buffer.
 */
public final class NewlineAppender implements hd.l_2.c_2 {

    public static final NewlineAppender INSTANCE = new NewlineAppender();

    @Override
    public final void a(hd.l_2 visitor, ej.r_2 node) {
        ej.u_2 lineBreak = (ej.u_2) node;
        Intrinsics.checkNotNullParameter(visitor, "visitor");
        Intrinsics.checkNotNullParameter(lineBreak, "$noName_1");
        ((hd.o_2) visitor).c.e.append('\n');
    }
}

/*
 * Appends four strings to one StringBuilder, in argument order, with a single static call.
 */
package app.viewmodel.callbacks;

public final class BuilderAppendHelper
{
    public static void appendAll(final StringBuilder sb, final String s, final String s2, final String s3, final String s4) {
        sb.append(s);
        sb.append(s2);
        sb.append(s3);
        sb.append(s4);
    }
}

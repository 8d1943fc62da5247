/*
 * Appends a list's string form and then the separator to the builder, and returns the builder's
 * full contents.
 */
package app.contactdetails;

import java.util.List;

public final class ListAppender {
    public static String join(StringBuilder sb, List values, String separator) {
        sb.append(values);
        sb.append(separator);
        return sb.toString();
    }
}

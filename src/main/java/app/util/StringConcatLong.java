/*
 * Appends the decimal form of a long to a label, so "id" and 42 give "id42".
 */
package app.util;

public final class StringConcatLong {

    public static String concat(String label, long value) {
        return label + value;
    }
}

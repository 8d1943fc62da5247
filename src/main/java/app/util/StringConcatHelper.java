/*
 * Joins five strings in order with no separators; a null argument appears as the text "null".
 */
package app.util;

public final class StringConcatHelper {

    public static String concat(String first, String second, String third, String fourth, String fifth) {
        return first + second + third + fourth + fifth;
    }
}

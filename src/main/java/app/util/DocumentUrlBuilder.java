/*
 * Joins root, file name, extension and query into one string without adding any separators.
 */
package app.util;

public final class DocumentUrlBuilder {

    public static String concat(String root, String fileName, String extension, String query) {
        return root + fileName + extension + query;
    }
}

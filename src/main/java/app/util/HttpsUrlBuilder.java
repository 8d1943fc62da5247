/*
 * Joins scheme, host and path exactly as given, with no "://" or slashes added between them.
 */
package app.util;

public final class HttpsUrlBuilder {

    public static String concat(String scheme, String host, String path) {
        return scheme + host + path;
    }
}

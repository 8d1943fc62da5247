/*
 * Returns a URL's host, or null if none; malformed input throws URISyntaxException.
 */
package app.navigation2;

import java.net.URI;
import java.net.URISyntaxException;

public final class UriHostParser {
    public static String parseHost(String url) throws URISyntaxException {
        return new URI(url).getHost();
    }
}

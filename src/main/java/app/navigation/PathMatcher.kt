/*
 * Decides whether a URL's path is one of four download endpoints under /api or /web: attachments,
 * sender documents, public-link downloads or event iCal files.
 */
package app.navigation

import java.net.URI
import java.util.regex.Pattern

class PathMatcher {
    /**
     * THIS IS NEEDED TO MATCH Requires api or web prefix
     */
    companion object {
        private val attachmentPattern = "/(api|web)/[a-zA-Z0-9\\-]+/[a-zA-Z0-9\\-]+/attachments/[a-zA-Z0-9\\-]+".toPattern()
        private val senderDocumentPattern = "/(api|web)/senders/[a-zA-Z0-9\\-]+/documents/[a-zA-Z0-9\\-]+".toPattern()

        private val publicLinkPattern = "/(api|web)/public-link/[a-zA-Z0-9\\-]+/download".toPattern()

        private val icalPattern = "/(api|web)/events/[a-zA-Z0-9\\-]+/ical".toPattern()
    }

    fun isAllowedUrl(url: String): Boolean = with(URI(url)) {
        attachmentPattern.matcher(path).matches() ||
                senderDocumentPattern.matcher(path).matches() ||
                publicLinkPattern.matcher(path).matches() ||
                icalPattern.matcher(path).matches()
    }
}

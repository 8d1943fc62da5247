package app.feature.widgets

import android.net.Uri
import com.quaranix.messenger.android.io.persistence.data.Bookmark

/**
 * True when the bookmark points into the user's own workspace: a relative link, or a link whose
 * host is the given domain.
 */
fun Bookmark.isInternalLink(domain: String?): Boolean {
    val host = Uri.parse(url).host ?: return true
    return domain != null && host.equals(domain, ignoreCase = true)
}

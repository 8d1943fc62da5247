/*
 * Opens a field value as a web link from the fragment's host activity.
 */
package app.contactdetails

import android.content.Intent
import android.net.Uri

class OpenUrlAction(
    val fragment: ContactDetailsFragment
) : (String) -> Unit {

    override fun invoke(url: String) {
        val host = fragment.requireActivity()
        val uri = if (!url.startsWith("https://") && !url.startsWith("http://")) {
            Uri.parse("https://$url")
        } else {
            Uri.parse(url)
        }
        host.startActivityForResult(
            Intent("android.intent.action.VIEW", uri),
            500
        )
    }
}

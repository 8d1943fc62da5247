package app.intent

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Starts external apps for a text, a mail address or a phone number, each through a chooser with
 * the given title.
 */
class IntentHandler(val context: Context) {

    fun send(text: String, chooserTitle: String) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
        }
        context.startActivity(Intent.createChooser(intent, chooserTitle))
    }

    fun share(text: String, chooserTitle: String) = send(text, chooserTitle)

    fun sendEmail(email: String, chooserTitle: String) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email"))
        context.startActivity(Intent.createChooser(intent, chooserTitle))
    }

    fun callPhone(phone: String, chooserTitle: String) {
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
        context.startActivity(Intent.createChooser(intent, chooserTitle))
    }
}

package app.contactdetails

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.CalendarContract
import android.view.View
import app.core.ObservableValue
import app.intent.IntentHandler
import app.ui3.copyToClipboard
import com.google.android.material.textfield.TextInputLayout
import com.quaranix.esa.engage.android.R

/**
 * Runs [action] with the shown text of the tapped field view (the text of an input layout's edit
 * text, or of a text view).
 */
fun View.onClick(action: (String) -> Unit) {
    setOnClickListener { view ->
        val text = when (view) {
            is TextInputLayout -> view.editText?.text
            is android.widget.TextView -> view.text
            else -> null
        }
        action(text?.toString().orEmpty())
    }
}

/**
 * Runs [block] once for a value set on this one-shot LiveData; later calls do nothing until a new
 * value is set.
 */
fun <T> ObservableValue<T>.consume(block: () -> Unit) {
    if (pending.compareAndSet(true, false)) {
        block()
    }
}

/** Dials the tapped phone number. */
class CallFieldAction(
    private val activity: Activity,
    private val intentHandler: IntentHandler,
    private val viewModel: ContactDetailsViewModel
) : (String) -> Unit {
    override fun invoke(value: String) {
        val phone = viewModel.sanitizePhone(value)
        if (phone.isNotEmpty()) {
            intentHandler.callPhone(phone, activity.getString(R.string.shared_choose_app))
        }
    }
}

/** Writes a mail to the field's address. */
class EmailFieldAction(private val intentHandler: IntentHandler, private val field: DetailsInfo) : (String) -> Unit {
    override fun invoke(value: String) {
        val email = field.value.ifBlank { value }
        if (email.isNotBlank()) {
            intentHandler.sendEmail(email, intentHandler.context.getString(R.string.shared_choose_app))
        }
    }
}

/** Opens the field's link in a browser; a link without scheme is taken as https. */
class WebBrowserAction(private val intentHandler: IntentHandler, private val field: DetailsInfo) : (String) -> Unit {
    override fun invoke(value: String) {
        val url = field.value.ifBlank { value }
        if (url.isBlank()) return
        val uri = if (url.startsWith("http://") || url.startsWith("https://")) Uri.parse(url) else Uri.parse("https://$url")
        intentHandler.context.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }
}

/** Copies the field's link to the clipboard and says so. */
class CopyLinkAction(
    private val fragment: ContactDetailsFragment,
    private val field: DetailsInfo,
    private val view: View
) : (String) -> Unit {
    override fun invoke(value: String) {
        val link = field.value.ifBlank { value }
        if (link.isBlank()) return
        fragment.requireContext().copyToClipboard(link)
    }
}

/** Puts the field's date into a new calendar event. */
class CreateEventAction(private val fragment: ContactDetailsFragment, private val field: DetailsInfo) : (String) -> Unit {
    override fun invoke(value: String) {
        val intent = Intent(Intent.ACTION_INSERT)
            .setData(CalendarContract.Events.CONTENT_URI)
            .putExtra(CalendarContract.Events.TITLE, field.label)
            .putExtra(CalendarContract.Events.DESCRIPTION, field.value.ifBlank { value })
        if (intent.resolveActivity(fragment.requireContext().packageManager) != null) {
            fragment.startActivity(intent)
        }
    }
}

/** Copies the chosen entries of a pick list (their labels) as one text. */
class ListCopyFieldAction(
    private val fragment: ContactDetailsFragment,
    private val field: DetailsInfo,
    private val view: View
) : (String) -> Unit {
    override fun invoke(value: String) {
        val options = field.options.orEmpty()
        val text = field.value.split(",").map { it.trim() }.filter { it.isNotEmpty() }
            .joinToString(", ") { options[it] ?: it }
            .ifBlank { value }
        if (text.isBlank()) return
        fragment.requireContext().copyToClipboard(text)
    }
}

/** Shows the field's address on a map. */
class MapViewerAction(private val intentHandler: IntentHandler, private val field: DetailsInfo) : (String) -> Unit {
    override fun invoke(value: String) {
        val address = field.value.ifBlank { value }
        if (address.isBlank()) return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address)))
        if (intent.resolveActivity(intentHandler.context.packageManager) != null) {
            intentHandler.context.startActivity(intent)
        }
    }
}

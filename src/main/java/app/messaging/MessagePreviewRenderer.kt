/*
 * Builds the one-line preview text of a message. Deleted messages get a fixed string chosen by
 * whether the current user sent them. Attachment messages get a sender prefix and an inline
 * paperclip icon. All other text comes from NotificationTextRenderer and gets the prefix unless
 * the message is a notification.
 */
package app.messaging

import android.app.Application
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan

import androidx.core.content.ContextCompat

import com.quaranix.esa.engage.android.R

import app.core.ContactHelper
import app.model.Contact
import app.model.Message

import org.jetbrains.anko.dip

class MessagePreviewRenderer(
  val baseRenderer: NotificationTextRenderer,
  val application: Application,
  val contactUtils: ContactHelper
) {

  fun renderPreview(message: Message, sender: Contact?): CharSequence? {
    if (message.deleted) {
      return application.getString(
        if (contactUtils.isCurrentUser(message.contact))
          R.string.messaging_outgoing_deleted_message
        else
          R.string.messaging_incoming_deleted_message
      )
    }

    // The current user gets "You" plus the colon string, a sender with a non-blank first name gets
    // that name, and a null or nameless sender gets no prefix.
    val prefix = when {
      contactUtils.isCurrentUser(message.contact) ->
        "${application.getString(R.string.shared_you)}${application.getString(R.string.colon_with_space)}"
      sender?.firstName?.let { it.isNotBlank() } == true ->
        "${sender?.firstName}${application.getString(R.string.colon_with_space)}"
      else -> ""
    }

    val messageText: CharSequence? = if (message.hasAttachments == true) {
      val attachmentIcon = ContextCompat.getDrawable(application, R.drawable.ic_attachment)
      val attachmentText = when {
        message.message?.isNotBlank() == true -> message.message
        else -> application.getString(R.string.shared_attachment)
      }
      val text = "$prefix:paperclip: $attachmentText"
      // The marker is 11 characters, so start + 11 covers exactly the marker, and the ImageSpan
      // draws the icon in its place; after a five-character prefix the span runs from 5 to 16.
      val start = text.indexOf(":paperclip:")
      val spannableMessage = SpannableStringBuilder(text)
      attachmentIcon?.apply {
        // An ImageSpan draws its drawable only within bounds, here a 12 dp square; if the drawable
        // is missing, the marker stays as plain text.
        setBounds(0, 0, application.dip(12), application.dip(12))
        spannableMessage.setSpan(
          ImageSpan(this, DynamicDrawableSpan.ALIGN_BASELINE),
          start, start + 11,
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
      }
      spannableMessage
    } else {
      baseRenderer.renderNotification(message).let {
        // Notification text stands alone, without the sender prefix.
        if (message.notificationType != null) it else "$prefix$it"
      }
    }

    return messageText
  }
}

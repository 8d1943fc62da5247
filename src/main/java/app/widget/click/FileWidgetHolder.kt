/*
 * Binds one single-file widget row in a channel list. When the entry's UI model is the single-file
 * kind, bindItem fills the file card from that model and the entry's single-file settings;
 * otherwise it shows a not-found message instead. The card's name text, type icon, info line and
 * author line are all set in one pass, with click listeners built around this holder. The private
 * extensions at the bottom let bindItem reach views and the summary variable that the binding
 * exposes under no field of its own.
 */
package app.widget.click

import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import attachments.AttachmentTypeResolver
import app.channel.getIconRes
import app.core.toApiDevFormatFromTimezone
import app.databinding.SingleFileWidgetBinding
import app.image.AvatarImageLoader
import app.intent.IntentHandler
import app.repository2.TranslationsProvider
import app.navigation2.UrlNavigator
import app.ui.viewholder.ChannelViewHolder
import app.ui3.setVisible
import app.ui3.setVisibleIfNotEmpty
import app.widgets.WidgetEntry
import app.widgets.WidgetUiModel
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.AppNavigator
import com.quaranix.messenger.android.io.model.AttachmentType
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings

class FileWidgetHolder(
    private val binding: SingleFileWidgetBinding, urlNavigator: UrlNavigator, @JvmField val navigator: AppNavigator,
    intentHandler: IntentHandler, imageLoader: AvatarImageLoader,
    private val translationsRepository: TranslationsProvider,
) : ChannelViewHolder(binding.root) {

    /**
     * Both branches set the visibility of noContactText and contactContainer, so a recycled holder
     * does not keep the other branch's layout. The settings cast assumes that an entry with a
     * single-file UI model carries single-file settings; any other settings type throws
     * ClassCastException.
     */
    override fun bindItem(item: WidgetEntry, position: Int) {
        val uiModel = item.uiModel
        if (uiModel is WidgetUiModel.SingleFileWidgetUiModel) {
            val settings = item.settings as WidgetSettings.SingleFileWidgetSettings
            binding.run {
                noContactText.setVisible(false)
                contactContainer.setVisible(true)
                root.setOnClickListener(SingleFileWidgetClickListener(this@FileWidgetHolder, uiModel))
                // A settings title takes the place of the file's display name, and the display
                // name is shown only when the title is null.
                sizeView.text = settings.title ?: uiModel.displayName
                // The type comes from the display name's extension, never from the title. It
                // drives both the icon and the type label in the info line.
                val type = AttachmentTypeResolver.getAttachmentTypeByExtension(uiModel.displayName)
                iconView.setImageResource(type.getIconRes())

                // Builds the info line from the type label, then the date unless settings hide it,
                // joined by the dot string with one space on each side. With both parts the result
                // is label, space, dot, space, date; with the date hidden it is only the label,
                // with no separator.
                val info = fun(): SpannableString {
                    val infoParts = ArrayList<String>()
                    val res = itemView.resources
                    // Types without a case of their own fall back to the unknown label.
                    infoParts += res.getString(when (type) {
                        AttachmentType.IMAGE -> R.string.file_type_name_image
                        AttachmentType.VIDEO -> R.string.file_type_name_video
                        AttachmentType.WORD -> R.string.file_type_name_word
                        AttachmentType.EXCEL -> R.string.file_type_name_excel
                        AttachmentType.POWERPOINT -> R.string.file_type_name_powerpoint
                        AttachmentType.PDF -> R.string.file_type_name_pdf
                        AttachmentType.TEXT -> R.string.file_type_name_text
                        else -> R.string.file_type_name_unknown
                    })

                    if (!settings.hideDate) {
                        infoParts += uiModel.fileDate.toApiDevFormatFromTimezone()
                    }

                    val infoString = " " +
                            res.getString(R.string.dot) +
                            " "

                    return SpannableString(infoParts.joinToString(infoString))
                }

                nameView.run {
                    text = info()
                    // LinkMovementMethod lets links inside the spannable info text receive taps.
                    movementMethod = LinkMovementMethod.getInstance()
                }

                // When the sender is shown, visibility is left to setVisibleIfNotEmpty with the
                // author name, and the author view gets its own listener apart from the root's.
                // When the sender is hidden the view is set to GONE so it takes no space.
                if (!settings.hideSender) {
                    binding.fileOrigin.text = uiModel.authorName
                    fileOrigin.setVisibleIfNotEmpty(uiModel.authorName)
                    binding.fileOrigin.setOnClickListener(SingleFileWidgetClickListener(uiModel, this@FileWidgetHolder))
                } else {
                    fileOrigin.visibility = View.GONE
                }
            }
        } else {
            binding.run {
                // The not-found text is a LiveData from the translations provider, handed to the
                // binding's summary variable rather than set on a view directly.
                summaryText = translationsRepository.getLiveString(R.string.widget_single_file_not_found)
                noContactText.setVisible(true)
                contactContainer.setVisible(false)
            }
        }
    }
}

// Views of adapter_item_widget_single_file that the binding holds under no field: the author line,
// the file's container and the not-found text (the status view the summary text is bound to).
private val SingleFileWidgetBinding.fileOrigin: android.widget.TextView get() = root.findViewById(R.id.fileOrigin)
private val SingleFileWidgetBinding.contactContainer: View get() = root.findViewById(R.id.contactContainer)
private val SingleFileWidgetBinding.noContactText: View get() = statusView
/**
 * Reads the generated mSummaryText field and writes through setSummaryText, so assigning it works
 * like setting the layout variable.
 */
private var SingleFileWidgetBinding.summaryText: androidx.lifecycle.LiveData<String>?
    get() = mSummaryText
    set(value) = setSummaryText(value)

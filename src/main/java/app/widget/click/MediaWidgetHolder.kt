/*
 * Binds a media album widget: text fields, an image group, a list of document previews and a
 * button for all images. bindItem splits the album's files by MIME type into images and documents.
 * It shows the images flagged as preview in the image group and turns documents into Attachment
 * objects for the previews adapter. Both image click listeners get this holder and the full image
 * list. The holder is also the StringResultListener whose onResult sends URLs to urlNavigator.
 */
package app.widget.click

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.feature.password.StringResultListener
import app.image.AvatarImageLoader
import app.navigation2.UrlNavigator
import app.repository2.TranslationsProvider
import app.ui.viewholder.ChannelViewHolder
import app.ui3.setVisible
import app.ui3.setVisibleIfNotEmpty
import app.widgets.WidgetEntry
import attachments.AttachmentTypeResolver
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.AppNavigator
import app.timeline2.PreviewsAdapter as TimelineDetailsLinkAndAttachmentPreviewAdapter
import com.quaranix.messenger.android.io.model.receive.AttachmentStorage
import com.quaranix.messenger.android.io.model.receive.WidgetMediaAlbumResponse
import com.quaranix.messenger.android.io.model.receive.WidgetMediaFileResponse
import com.quaranix.messenger.android.io.persistence.data.Attachment
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings
import com.quaranix.messenger.android.ui.recyclerview.NonScrollingLinearLayoutManager
import io.noties.markwon.Markwon
import app.databinding.WidgetMediaItemBinding

class MediaWidgetHolder(
    private val binding: WidgetMediaItemBinding,
    markwon: Markwon,
    private val urlNavigator: UrlNavigator,
    private val imageLoader: AvatarImageLoader,
    private val linkMessageClickedHandler: StringResultListener,
    private val spacingItemDecoration: RecyclerView.ItemDecoration,
    @JvmField val navigator: AppNavigator,
    private val translationsRepository: TranslationsProvider
) : ChannelViewHolder(binding.root),
    StringResultListener {

    override fun bindItem(widgetEntry: WidgetEntry, position: Int) {
        val mediaWidgetSettings = widgetEntry.settings as WidgetSettings.MediaWidgetSettings
        val widgetMedia: WidgetMediaAlbumResponse = mediaWidgetSettings.album

        binding.apply {
            title.text = widgetMedia.title
            location.text = widgetMedia.location
            description.text = widgetMedia.description

            // Each view is hidden when its text is empty, so a recycled holder shows no leftover
            // rows; the location icon follows the location text.
            setVisibleIfNotEmpty(title, widgetMedia.title)

            setVisibleIfNotEmpty(location, widgetMedia.location)
            setVisibleIfNotEmpty(locationIcon, widgetMedia.location)

            setVisibleIfNotEmpty(description, widgetMedia.description)

            root.findViewById<RecyclerView>(R.id.mediaWidgetItemDocumentsAndLinkPreviews).apply {
                layoutManager = NonScrollingLinearLayoutManager(root.context)
                // Checking the count keeps repeated binds from stacking the spacing decoration.
                if (itemDecorationCount == 0) addItemDecoration(spacingItemDecoration)
                // A fresh adapter is set on each bind; the documents block below casts it back to
                // this type, so this must run first.
                adapter = TimelineDetailsLinkAndAttachmentPreviewAdapter(imageLoader, linkMessageClickedHandler)
            }
        }

        // Files whose contentType starts with image/ become images and all others documents; then
        // only images with preview set are kept.
        val (images, documents) = mediaWidgetSettings.media.partition { it.isImage() }
        val (previewImages, _) = images.partition { it.preview }

        val imageGroupPreviews: List<Attachment> = previewImages.map { it.toAttachment() }

        if (imageGroupPreviews.isNotEmpty()) {
            // Number of images that are not shown in the preview group
            val extraImages = if (imageGroupPreviews.size > 2) images.size - 3
            else images.size - imageGroupPreviews.size

            binding.imageGroup.apply {
                bindImages(imageGroupPreviews, imageLoader, extraImages)
                visibility = View.VISIBLE
                setOnClickListener(ImageListClickListener(this@MediaWidgetHolder, images, 0))
            }
        } else {
            binding.imageGroup.visibility = View.GONE
        }

        binding.mediaWidgetItemDocumentsAndLinkPreviews.apply {
            if (documents.isNotEmpty()) {
                visibility = View.VISIBLE
                (adapter as TimelineDetailsLinkAndAttachmentPreviewAdapter).apply {
                    setItems(documents.map { it.toAttachment() })
                    notifyDataSetChanged()
                }
            } else visibility = View.GONE
        }

        // Shown only when there are images but none is a preview, so this button and the image
        // group are never visible together.
        binding.previewImages.setVisible(images.isNotEmpty() && imageGroupPreviews.isEmpty())

        binding.setText(
            translationsRepository.getLiveString(
                R.string.widget_media_view_items_title,
                images.size.toString()
            )
        )
        binding.previewImages.setOnClickListener(ImageListClickListener(this, images, 1))
    }

    private fun WidgetMediaFileResponse.isImage() =
        contentType.startsWith("image/")

    /**
     * Uses the file id for both leading ids and fileId, zero for length and size, and a type
     * guessed from the name's extension, keeping the real MIME type in originalMimeType.
     */
    fun WidgetMediaFileResponse.toAttachment(): Attachment =
        Attachment(
            this.id,
            this.id,
            this.senderId,
            name = this.name,
            originalMimeType = this.contentType,
            contentType = AttachmentTypeResolver.getAttachmentTypeByExtension(name),
            length = 0L,
            width = 0,
            height = 0,
            downloadUrl = "/web/senders/$senderId/documents/$id",
            localUri = null,
            fileId = id,
            storage = AttachmentStorage.LOCAL_FILE_LIBRARY,
        )

    override fun onResult(url: String) {
        urlNavigator.navigate(url)
    }
}

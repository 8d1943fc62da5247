/*
 * Shows the files of a downloads widget as attachment rows. Each entry in items is turned into an
 * Attachment when its row is bound, and that attachment is handed to the row's attachment view.
 * The view then takes care of downloading or opening the file.
 */
package app.feature.downloads

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DownloadsItemBinding
import attachments.AttachmentTypeResolver
import com.quaranix.messenger.android.feature.AppNavigator
import com.quaranix.messenger.android.io.model.receive.AttachmentStorage
import com.quaranix.messenger.android.io.model.receive.WidgetAppResponse
import com.quaranix.messenger.android.io.persistence.data.Attachment

/**
 * The files of a downloads widget, one attachment row each; a row downloads or opens its file as
 * attachment rows do.
 */
class DownloadsAdapter(val navigator: AppNavigator) : RecyclerView.Adapter<DownloadsAdapter.DownloadViewHolder>() {

    /**
     * The owner fills this list, and must make a matching notify call whenever it changes it,
     * since the adapter never raises one itself.
     */
    val items: MutableList<WidgetAppResponse> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownloadViewHolder =
        DownloadViewHolder(DownloadsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: DownloadViewHolder, position: Int) {
        holder.binding.attachmentDocs.bindAttachment(items[position].toAttachment())
    }

    override fun getItemCount(): Int = items.size

    class DownloadViewHolder(val binding: DownloadsItemBinding) : RecyclerView.ViewHolder(binding.root)

    private fun WidgetAppResponse.toAttachment(): Attachment {
        /**
         * The name falls back to the title, then to an empty string. That one value becomes both
         * the name and the display name, and its extension picks the content type: "report.pdf" is
         * typed by ".pdf".
         */
        val fileName = name ?: title ?: ""
        /**
         * The id also serves as the file id and the server id, and senderId serves as the channel
         * id. Sender s1 with id d7 gives the path /web/senders/s1/documents/d7.
         */
        return Attachment(
            id = id,
            fileId = id,
            channelId = senderId,
            name = fileName,
            contentType = AttachmentTypeResolver.getAttachmentTypeByExtension(fileName),
            downloadUrl = "/web/senders/$senderId/documents/$id",
            serverId = id,
            storage = AttachmentStorage.LOCAL_FILE_LIBRARY,
            displayName = fileName,
        )
    }
}

/*
 * Shows an attachment's name, a size and type line, and download controls. Assigning `attachment`
 * fills the two text views. Assigning `fileTransferStatus` switches the visibility of the view,
 * download and retry buttons and of the progress bar. Each state changes only some of these views,
 * so any visibility a state leaves alone carries over from the state before it.
 */
package com.quaranix.messenger.android.views

import android.annotation.SuppressLint
import android.content.Context
import android.text.format.Formatter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.AttachmentInfoBinding
import app.sync.FileTransferManager
import com.quaranix.messenger.android.io.persistence.data.Attachment
import java.util.Locale

@SuppressLint("WrongConstant")
class AttachmentInfoView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet?) : ConstraintLayout(context, attributeSet) {

    /**
     * Inflates with attach-to-root, so the layout becomes this view's content; the properties
     * below are shortcuts into the binding.
     */
    var binding = AttachmentInfoBinding.inflate(LayoutInflater.from(context), this, true)

    val nameView: TextView = binding.nameView
    val fileInfoView: TextView = binding.fileInfoView
    val viewAttachmentButton: View = binding.viewAttachmentButton
    val downloadAttachmentButton: View = binding.downloadButton
    val downloadFailedButton: View = binding.downloadFailedButton
    val downloadProgress: ProgressBar = binding.downloadProgress
    var downloadControl: View = binding.downloadControl

    /**
     * The field is stored before the name check. A null name returns early and leaves both text
     * views showing whatever they showed before.
     */
    var attachment: Attachment = Attachment.EMPTY
        set(value) {
            field = value

            val attachment = value
            nameView.text = attachment.name ?: return
            // Same type line as the document row but with wider spacing: "a.zip" of positive
            // length gives "<size>  •  ZIP", and a zero or null length gives "ZIP".
            fileInfoView.text = (attachment.name?.substringAfterLast('.', "") ?: "bin").uppercase(Locale.US).let { s ->
                val length = attachment.length ?: 0L
                if (length > 0L) {
                    val formattedSize = Formatter.formatFileSize(context, length)
                    return@let "%s  •  %s".format(formattedSize, s)
                }
                return@let s
            }
        }

    /**
     * The initial Other value does not run the setter, so until the first assignment the controls
     * keep their layout-defined visibility.
     */
    var fileTransferStatus: FileTransferManager.DownloadState = FileTransferManager.DownloadState.Other
        set(value) {
            when (value) {
                is FileTransferManager.DownloadState.Downloading -> {
                    downloadAttachmentButton.visibility = View.GONE
                    downloadFailedButton.visibility = View.GONE
                    downloadProgress.visibility = View.VISIBLE
                    downloadProgress.progress = value.progress
                }
                is FileTransferManager.DownloadState.Indeterminate -> {
                    downloadProgress.visibility = View.VISIBLE
                    downloadProgress.progress = value.progress
                }
                FileTransferManager.DownloadState.Completed -> {
                    downloadProgress.visibility = View.GONE
                    downloadAttachmentButton.visibility = View.GONE
                    viewAttachmentButton.visibility = View.VISIBLE
                    fileInfoView.visibility = View.VISIBLE
                }
                FileTransferManager.DownloadState.Idle -> {
                    downloadProgress.visibility = View.GONE
                    viewAttachmentButton.visibility = View.VISIBLE
                    downloadAttachmentButton.visibility = View.GONE
                    fileInfoView.visibility = View.VISIBLE
                }
                // Only hides progress and shows the info line; the buttons keep their earlier
                // visibility.
                FileTransferManager.DownloadState.Stopped -> {
                    downloadProgress.visibility = View.GONE
                    fileInfoView.visibility = View.VISIBLE
                }

                FileTransferManager.DownloadState.Failed -> {
                    fileInfoView.visibility = View.VISIBLE
                    downloadProgress.visibility = View.GONE
                    downloadFailedButton.visibility = View.VISIBLE
                    downloadAttachmentButton.visibility = View.GONE
                }
                FileTransferManager.DownloadState.Queued -> {
                    downloadFailedButton.visibility = View.GONE
                    downloadAttachmentButton.visibility = View.GONE
                    downloadProgress.visibility = View.VISIBLE
                }
                FileTransferManager.DownloadState.Other -> {
                    downloadAttachmentButton.visibility = View.VISIBLE
                    downloadProgress.visibility = View.GONE
                    viewAttachmentButton.visibility = View.GONE
                    downloadFailedButton.visibility = View.GONE
                    fileInfoView.visibility = View.VISIBLE
                }
            }
            // Stored after the views are updated, so reading the property inside a branch would
            // still give the previous state.
            field = value
        }
}

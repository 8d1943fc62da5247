/*
 * Turns stored attachments into Android intents. It finds the file on disk, wraps it in a
 * FileProvider content URI, and then either opens it in a viewer or offers it through a share
 * chooser. When no app handles ACTION_VIEW, openFile falls back to shareFile, and any other
 * failure goes to the error handler. observeDownloadState maps the transfer manager's state stream
 * through a CapturingFunction built from the given action and attachment.
 */
package app.feature.password

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.channel.details.DownloadState
import com.quaranix.messenger.android.io.persistence.data.Attachment

import app.errors2.ErrorStateHandler
import app.sync.FileTransferManager as FileTransferManager
import app.sync.MimeTypeResolver
import app.viewmodel.callbacks.CapturingFunction

import java.io.File

class AttachmentIntents(
    val activity: Context,
    val errorHandler: ErrorStateHandler,
    val fileTransferManager: FileTransferManager,
    val mimeTypeGuesser: MimeTypeResolver
) {

    /**
     * Must match the authority of the FileProvider declared for this package, or getUriForFile
     * cannot resolve files.
     */
    val fileProviderAuthority = "${activity.applicationContext.packageName}.fileprovider"

    /**
     * An attachment with a null, empty or whitespace-only localUri gets the path the transfer
     * manager builds for it; otherwise the stored value is used as it is.
     */
    fun resolveFilePath(attachment: Attachment) =
        if(attachment.localUri.isNullOrBlank()) {
            fileTransferManager.buildFilePath(attachment)
        } else {
            attachment.localUri!!
        }

    fun observeDownloadState(
        attachment: Attachment,
        action: (Attachment) -> Unit
    ): LiveData<DownloadState> =
        if (attachment == Attachment.EMPTY) {
            MutableLiveData<DownloadState>().apply {
                value = DownloadState.NOT_DOWNLOADED
            }
        } else {
            fileTransferManager.observe(attachment).map {
                CapturingFunction(action, attachment).apply(it) as DownloadState
            }
        }

    fun shareFile(mimeType: String, uri: Uri) {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.type = mimeType
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
        )
        val chooser = Intent.createChooser(intent, activity.getString(R.string.shared_share_with))
        // The chooser needs its own NEW_TASK flag because activity is only a Context, and starting
        // from a non-Activity context requires it.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(chooser)
    }

    fun openFile(file: File, mimeType: String) {
        try {
            // getUriForFile throws for a file outside the provider's configured paths; that lands
            // in the outer catch and goes to the error handler.
            val uri = FileProvider.getUriForFile(activity, fileProviderAuthority, file)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.type = mimeType
            intent.setDataAndType(uri, mimeType)
            intent.addFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
            try {
                activity.startActivity(intent)
            } catch (_: ActivityNotFoundException) {
                shareFile(mimeType, uri)
            }
        } catch (e: Exception) {
            errorHandler.onError(e)
        }
    }
}

/*
 * Base view holder for upload items. Subclasses implement bind, and bindProgress shows a progress
 * bar only while an upload is running, fed by the repository's progress updates and tied to the
 * lifecycle owner.
 */
package app.channel.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.model.FileUpload
import app.observer.ObserverDispatcher
import app.sync.ChannelRepository
import app.ui3.monthDayFormat
import com.quaranix.messenger.android.io.model.UploadState

abstract class UploadViewHolder(
    view: View,
    val lifecycleOwner: LifecycleOwner,
    val fileUploader: ChannelRepository,
) : RecyclerView.ViewHolder(view) {

    abstract fun bind(upload: FileUpload)

    fun bindProgress(upload: FileUpload, progressBarContainer: ViewGroup, progressBar: ProgressBar) {
        // Every state except UPLOADING hides the progress container.
        when (upload.uploadState) {
            UploadState.WAITING,
            UploadState.QUEUED,
            UploadState.COPIED,
            UploadState.UPLOADED,
            UploadState.ERROR -> {
                progressBarContainer.visibility = View.GONE
            }
            UploadState.UPLOADING -> {
                progressBarContainer.visibility = View.VISIBLE
                // If the repository returns null, the container is shown without progress updates.
                // Otherwise the bar follows the progress LiveData only while the lifecycle owner
                // is active.
                fileUploader.getUploadProgress(upload.id)?.apply {
                    observe(lifecycleOwner, ObserverDispatcher(progressBar))
                }
            }
        }
        val format = monthDayFormat
    }

    companion object {
        const val VIEW_TYPE_BASE = 0
    }
}

package app.sync

import androidx.lifecycle.LiveData
import app.transfer.Download

class PreviewLiveData(
    val source: FileTransferManager,
    val id: Int
) : LiveData<Download>() {
    /**
     * Starts forwarding download updates for this id once an observer becomes active.
     */
    override fun onActive() {
        // Forward updates for this id into the LiveData
        source.downloads.observe(id) { postValue(it) }
    }

    companion object {
        const val NONE = 0
    }
}

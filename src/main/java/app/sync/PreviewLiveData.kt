/*
 * Exposes one download, chosen by id, as LiveData: while it has active observers a fetch listener
 * posts each matching change, and it unregisters once inactive.
 */
package app.sync

import androidx.lifecycle.LiveData
import com.tonyodev.fetch2.AbstractFetchListener
import com.tonyodev.fetch2.Download

class PreviewLiveData(
    val source: FileTransferManager,
    val id: Int
) : LiveData<Download>() {

    private val listener = object : AbstractFetchListener() {
        override fun onChanged(download: Download) {
            if (download.id == id) postValue(download)
        }
    }

    override fun onActive() {
        // Forward updates for this id into the LiveData
        source.fetch.addListener(listener)
        // Posts the current download once, so observers need not wait for a change.
        source.fetch.getDownload(id) { postValue(it) }
    }

    override fun onInactive() {
        source.fetch.removeListener(listener)
    }

    companion object {
        const val NONE = 0
    }
}

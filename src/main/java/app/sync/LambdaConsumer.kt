/*
 * An Rx consumer whose action depends on which constructor built it: each public constructor pairs
 * a mode code with its target, and accept switches on that code to mark a download failed, unbind
 * a disconnected manager, or launch removal of downloads.
 */
package app.sync

import androidx.lifecycle.MutableLiveData
import app.sync.FileTransferManager.DownloadState
import io.reactivex.functions.Consumer
import com.tonyodev.fetch2.Download
import kotlinx.coroutines.launch
import app.storage.cleanup.RemoveFromFetchCoroutine
import app.storage.cleanup.StorageCleanup

/**
 * The target is held untyped and cast back in accept, so only the public constructors keep mode
 * and target matched.
 */
internal class LambdaConsumer<T> private constructor(
    private val what: Int,
    private val on: Any
) : Consumer<T> {

    constructor(on: MutableLiveData<DownloadState>) : this(RESET_INTERNAL_STATE, on)
    constructor(on: FileTransferManager) : this(SET_IS_CONNECTED, on)
    constructor(on: StorageCleanup) : this(REMOVE_FROM_FETCH, on)

    override fun accept(result: T) {
        when (what) {
            RESET_INTERNAL_STATE ->
                (on as MutableLiveData<DownloadState>).value = DownloadState.Failed
            SET_IS_CONNECTED -> {
                val connected = result as Boolean
                val manager = on as FileTransferManager
                // A true value does nothing; only a lost connection unbinds.
                if (!connected) {
                    manager.unbindFromService()
                }
            }
            REMOVE_FROM_FETCH -> {
                val downloads = result as List<Download>
                val cleanup = on as StorageCleanup
                cleanup.launch {
                    RemoveFromFetchCoroutine(downloads, cleanup).removeFromFetch()
                }
            }
        }
    }

    private companion object {
        const val RESET_INTERNAL_STATE = 0
        const val SET_IS_CONNECTED = 1
        const val REMOVE_FROM_FETCH = 2
    }
}

package app.sync

import androidx.lifecycle.MediatorLiveData
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2core.Func

/**
 * Fetch callback with two uses: with a mediator it reports an enqueue error as Failed; with the
 * manager it takes the answer to "are downloads still active?" and unbinds the transfer service
 * when none are.
 */
class MediatorStateCallback private constructor(private val target: Any) : Func<Any> {

    constructor(mediator: MediatorLiveData<FileTransferManager.DownloadState>) : this(mediator as Any)

    constructor(manager: FileTransferManager) : this(manager as Any)

    @Suppress("UNCHECKED_CAST")
    override fun call(result: Any) {
        when (target) {
            is FileTransferManager -> if (result == false) target.unbindFromService()
            else -> if (result is Error) (target as MediatorLiveData<FileTransferManager.DownloadState>).value = FileTransferManager.DownloadState.Failed
        }
    }
}

package app.feature.fileDetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.repository2.FileDetailsRepository
import app.repository2.Resource
import com.quaranix.messenger.android.io.persistence.data.FileDetails

/** Loads the details of a file (stored first, then from the server) for the details screen. */
fun FileDetailsRepository.loadFileDetailsBusy(file: FileItem): LiveData<Resource<FileDetails>> =
    getFileDetails(file.senderId ?: "", file.id ?: "").asLiveData(coroutineContext)

/** The file's id, under the name the details screen reads it by. */
val FileDetails.fileId: String
    get() = id

/*
 * Stores fetched file details locally, then refreshes the file list, and returns the response body
 * either way.
 */
package app.repository2

import app.sync.unwrapBody
import com.quaranix.messenger.android.io.model.receive.FileDetailsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

suspend fun initialLoadSave(repository: DocumentRepository, fileId: String, groupId: String, isPublic: Boolean, response: Response<FileDetailsResponse>): Any? {
    val fileResponse = response.unwrapBody()?.toFileDetails()
    return if (fileResponse != null) {
        // The upsert runs on the IO dispatcher, and getFiles is called only after it completes.
        withContext(Dispatchers.IO){
            repository.fileDao.upsert(fileResponse)
        }
        repository.getFiles(fileId, groupId, 0, isPublic)
        return response.body()
    } else {
        response.body()
    }
}

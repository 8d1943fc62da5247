/*
 * Fetches one page of a space's files from the API, looks up the authors of the non-folder
 * entries, and hands the page and the author map to saveFiles. The shared lastPage flag ends
 * paging: once the server marks a page as last, later calls return at once unless first is true. A
 * first call deletes the stored files for that space and userKey before saving.
 */
package app.repository2

import app.errors2.ErrorStateHandler
import app.persistence.dao.FileDao
import app.sync.unwrapBody
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.ContentResponse
import com.quaranix.messenger.android.io.model.receive.ContactResponse
import com.quaranix.messenger.android.io.model.receive.FileDetailsResponse
import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DocumentRepository(
    val apiInterface: CoyoApiInterface,
    database: CoyoMemoryDatabase,
    errorHandler: ErrorStateHandler
) : BaseRepository(errorHandler) {

    /**
     * Rewritten from the response's last field on each handled page; a missing body or field
     * resets it to false.
     */
    var lastPage = false

    val fileDao: FileDao = database.mDao()

    suspend fun getFiles(spaceId: String, userKey: String, pageNumber: Int, first: Boolean) {
        // A first call always runs, even after the last page, so a refresh can restart paging from
        // the top.
        if (lastPage && !first) {
            return
        }
        var fileList: List<FileDetailsResponse> = emptyList()
        var authorMap: Map<*, *> = emptyMap<String, Any>()

        apiCallAnd({
            apiInterface.getFiles(
                spaceId,
                "folder,DESC",
                "name",
                pageNumber,
                userKey,
                "manage,comment,like",
                30
            )
        }) {
            val bodyList = it.unwrapBody() as ContentResponse?
            fileList = bodyList?.content ?: emptyList()
            if (fileList.isNotEmpty()) {
                var parent = fileList.first().parent
                // Walk up to the topmost parent folder
                while (true)
                    // Climbs parent links until one has no parent; for file → A → B with B.parent
                    // null, parent ends at B.
                    parent?.parent?.let { parent = it } ?: break
                parent?.displayName?.let { name ->
                    val fileIds =
                        fileList.filter {
                            // Keeps only entries whose folder is exactly false, so both folders
                            // and entries with a null folder are dropped.
                            it.folder == false
                        }.map { it.id }
                    val retApi = apiCall{
                        GetAuthorsCoroutine(this, spaceId, name, fileIds)()
                    }
                    if (retApi?.isSuccessful == true){
                        // authorMap stays empty if the call fails or returns no body.
                        authorMap = retApi.body() as Map<*,*>? ?: emptyMap<String, Any>()
                    }
                }
            }
            lastPage = (it.unwrapBody() as ContentResponse?)?.last ?: false
            // Stored data is cleared only here, after this page has been read and just before the
            // new list is saved.
            if (first) {
                withContext(Dispatchers.IO) {
                    ClearDataCoroutine(this@DocumentRepository, spaceId, userKey)()
                }
            }
            withContext(Dispatchers.IO) {
                saveFiles(fileList, this@DocumentRepository, authorMap as Map<String, ContactResponse?>)
            }
            it.body()
        }
    }

}

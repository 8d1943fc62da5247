/*
 * Converts file responses to stored records, setting authorName from contacts looked up by
 * response id (null when absent), and upserts all in one call.
 */
package app.repository2

import com.quaranix.messenger.android.io.model.receive.ContactResponse
import com.quaranix.messenger.android.io.model.receive.FileDetailsResponse

suspend fun saveFiles(files: List<FileDetailsResponse>, repository: DocumentRepository, contacts: Map<String, ContactResponse?>): Any? =
    repository.fileDao.upsertAll(files.map { response ->
        response.toFileDetails().copy(authorName = contacts[response.id]?.displayName)
    })

/*
 * Requests a file's details from the API, sending groupId as the sender.
 */
package app.repository2

suspend fun initialLoadFetch(repository: DocumentRepository, fileId: String, groupId: String) = repository.apiInterface.getFileDetails(
    fileId = fileId,
    senderId = groupId,
)

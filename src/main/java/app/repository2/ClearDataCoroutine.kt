package app.repository2

class ClearDataCoroutine(
    private val repository: DocumentRepository,
    private val domain: String,
    private val userKey: String
) {
    /**
     * Deletes the stored files of sender domain under parent userKey; returns how many went.
     */
    suspend operator fun invoke() = repository.fileDao.deleteChildren(domain, userKey)
}

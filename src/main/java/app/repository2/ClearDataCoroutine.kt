package app.repository2

class ClearDataCoroutine(
    private val repository: DocumentRepository,
    private val domain: String,
    private val userKey: String
) {
    /**
     * Returns whatever countFiles reports for this domain and user key.
     */
    suspend operator fun invoke() = repository.fileDao.countFiles(domain, userKey)
}

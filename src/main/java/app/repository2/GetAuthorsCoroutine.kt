/*
 * Calls getAuthors for one space, a filter string and a list of ids.
 */
package app.repository2

class GetAuthorsCoroutine(
    private val repository: DocumentRepository,
    private val spaceId: String,
    private val filter: String,
    private val authorIds: List<String>
) {
    suspend operator fun invoke() = repository.apiInterface.getAuthors(spaceId, filter, authorIds)
}

/*
 * Defines the closed set of row kinds one search result list can mix: section headers and footers,
 * suggestion text, and one entity shape per content kind. Because the interface is sealed, a when
 * over it can cover every case.
 */
package app.search.model

import com.quaranix.messenger.android.io.model.receive.SenderItemResponse

sealed interface SearchResult {
    data class Header(
        val labelResource: Int,
        val count: Int
    ) : SearchResult
    /**
     * A footer carries the GlobalSearchType of its group along with its label, so the row itself
     * identifies which category it belongs to.
     */
    data class Footer(
        val labelResource: Int,
        val searchType: GlobalSearchType
    ) : SearchResult
    data class Suggestion(
        val text: String
    ) : SearchResult

    data class SearchFileEntity(
        val id: String,
        val parentId: String,
        val senderId: String,
        val title: String,
        val senderName: String,
        val modified: Long
    ) : SearchResult

    data class SearchWikiArticleEntity(
        val title: String,
        val senderName: String,
        val modified: Long,
        val senderId: String,
        val appId: String,
        val id: String
    ) : SearchResult

    data class SearchBlogArticleEntity(
        val title: String,
        val senderName: String,
        val modified: Long,
        val senderId: String,
        val appId: String,
        val id: String
    ) : SearchResult

    /**
     * Unlike the other entities, a timeline post holds a nullable sender response object rather
     * than flat sender id and name fields.
     */
    data class SearchTimelinePostEntity(
        val id: String,
        val sender: SenderItemResponse?,
        val displayName: String,
        val modified: Long,
        val text: String
    ) : SearchResult

    data class SearchSenderEntity(
        val name: String,
        val avatarUrl: String,
        val displayNameInitials: String,
        val senderType: String,
        val idOrSlug: String
    ) : SearchResult
}

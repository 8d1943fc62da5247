/*
 * Converts search result responses into app SearchResult entries, using one builder, chosen by
 * GlobalSearchType, for the whole list. Each builder reads fields from the response, and missing
 * ids, names and timestamps default to an empty string or 0L.
 */
package app.search.mapping

import app.search.model.GlobalSearchType
import app.search.model.SearchResult
import com.quaranix.messenger.android.io.model.receive.SearchResultEntityResponse

/**
 * Mapper functions to convert searchResult entities from io to app
 */

/**
 * Function to convert SearchResultEntityResponse list from io to app
 * @param type: type of search category results
 */
fun List<SearchResultEntityResponse>.toSearchResultItems(
    type: GlobalSearchType
): List<SearchResult> =
    map { entity ->
        when (type) {
            // Everything, page and community results, plus any type not listed here through else,
            // become sender entries.
            GlobalSearchType.EVERYTHING -> toUserItem(entity)
            GlobalSearchType.PAGE -> toUserItem(entity)
            GlobalSearchType.COMMUNITY -> toUserItem(entity)
            // Timeline posts take their id from the target params, not from the entity id.
            GlobalSearchType.TIMELINE_POST -> toPageItem(entity)
            GlobalSearchType.BLOG_ARTICLE -> toTargetItem(entity)
            GlobalSearchType.WIKI_ARTICLE -> toAppItem(entity)
            GlobalSearchType.FILE -> toParentItem(entity)
            else -> toUserItem(entity)
        }
    }

/**
 * senderId and appId come from the target params, not from sender, so a result without a target
 * gets empty ids.
 */
private fun toTargetItem(entity: SearchResultEntityResponse): SearchResult {
    return SearchResult.SearchBlogArticleEntity(
        title = entity.displayName,
        senderName = entity.sender?.displayName ?: "",
        modified = entity.modified ?: 0L,
        senderId = entity.target?.params?.senderId ?: "",
        id = entity.id,
        appId = entity.target?.params?.appId ?: ""
    )
}

/**
 * Unlike the article builders, senderId here is read from sender.id.
 */
private fun toParentItem(entity: SearchResultEntityResponse): SearchResult {
    return SearchResult.SearchFileEntity(
        id = entity.id,
        parentId = entity.target?.params?.parentId ?: "",
        senderId = entity.sender?.id ?: "",
        title = entity.displayName,
        senderName = entity.sender?.displayName ?: "",
        modified = entity.modified ?: 0L
    )
}

/**
 * Uses only sender fields and displayName; idOrSlug is the sender id, empty when sender is absent.
 */
private fun toUserItem(entity: SearchResultEntityResponse): SearchResult {
    return SearchResult.SearchSenderEntity(
        avatarUrl = entity.sender?.imageUrls?.avatar ?: "",
        name = entity.displayName,
        displayNameInitials = entity.sender?.displayNameInitials ?: "",
        senderType = entity.sender?.typeName ?: "",
        idOrSlug = entity.sender?.id ?: ""
    )
}

/**
 * The sender object is passed through unchanged, and the excerpt becomes text.
 */
private fun toPageItem(entity: SearchResultEntityResponse): SearchResult {
    return SearchResult.SearchTimelinePostEntity(
        id = entity.target?.params?.id ?: "",
        sender = entity.sender,
        displayName = entity.displayName,
        modified = entity.modified ?: 0L,
        text = entity.excerpt
    )
}

/**
 * Same field mapping as toTargetItem, but it builds a wiki article entity.
 */
private fun toAppItem(entity: SearchResultEntityResponse): SearchResult {
    return SearchResult.SearchWikiArticleEntity(
        title = entity.displayName,
        senderName = entity.sender?.displayName ?: "",
        modified = entity.modified ?: 0L,
        senderId = entity.target?.params?.senderId ?: "",
        id = entity.id,
        appId = entity.target?.params?.appId ?: ""
    )
}

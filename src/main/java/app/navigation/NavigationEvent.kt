/*
 * Defines a closed set of navigation requests, each carrying what its target needs: a user id, a
 * news item, a url, a page identifier or a file.
 */
package app.navigation

import app.feature.fileDetails.FileItem
import app.model.News

sealed class NavigationEvent {
    data class OpenProfile(val userId: String?) : NavigationEvent()
    data class OpenNews(val news: News) : NavigationEvent()
    data class OpenExternal(val url: String?) : NavigationEvent()
    data class OpenPage(val idOrSlug: String) : NavigationEvent()
    data class OpenFile(val file: FileItem) : NavigationEvent()
}

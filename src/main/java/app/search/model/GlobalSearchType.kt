/*
 * Lists global search categories, each pairing an API name with an index that matches its
 * declaration order.
 */
package app.search.model

enum class GlobalSearchType(
    val apiName: String,
    val index: Int
) {
    EVERYTHING("unsupported", 0),
    PAGE("page", 1),
    COMMUNITY("workspace", 2),
    TIMELINE_POST("timeline-item", 3),
    BLOG_ARTICLE("blog-article", 4),
    WIKI_ARTICLE("wiki-article", 5),
    FILE("file", 6)
}

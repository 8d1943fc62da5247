package app.search.model

/**
 * Represents a group of search results in the global search.
 *
 * @param globalSearchResultType The type of search result associated with this group.
 * @param count The total number of search results. Default is 0.
 * @param result The list of search results.
 */
data class GlobalSearchGroupedUiModel(
    val globalSearchResultType: GlobalSearchType? = null,
    val count: Int = 0,
    val result: List<SearchResult>?
)

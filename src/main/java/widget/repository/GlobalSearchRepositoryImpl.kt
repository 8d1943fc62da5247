/*
 * Fetches global search results from the API in two forms: a single grouped search exposed as a
 * Flow of Resource states, and a paged search for one type exposed as LiveData. loadItems emits
 * Loading, then either Error or Success with a list of GlobalSearchGroupedUiModel, and runs on the
 * IO dispatcher. observeItems builds a PagedList whose factory creates a SearchPagingSource from
 * the shared API client, using the shared paging config.
 */
package widget.repository

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.repository2.EventFeedSource
import app.repository2.Resource
import app.search.mapping.toSearchResultItems
import app.search.model.GlobalSearchGroupedUiModel
import app.search.model.GlobalSearchType
import app.search.model.SearchResult
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import globalsearch.SearchPagingSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import java.io.IOException

class GlobalSearchRepositoryImpl(
    private val coyoApi: CoyoApiInterface
) : EventFeedSource {

    /**
     * Pages hold 10 items and there are no placeholders, so the list grows only as pages arrive.
     */
    private val pagingConfig = PagedList.Config.Builder()
        .setEnablePlaceholders(false)
        .setPageSize(10)
        .build()


    /**
     * The flow is cold, so each collection sends a new request.
     */
    override suspend fun loadItems(query: String): Flow<Resource<List<Any>>> = flow {
        emit(Resource.Loading(null))
        // Only IOException becomes an Error, with toString() used when the message is null; other
        // exceptions reach the collector.
        val response = try {
            coyoApi.getGroupedGlobalSearchResult(query)
        } catch (e: IOException) {
            emit(Resource.Error(e.message ?: e.toString(), null))
            return@flow
        }

        // A non-2xx response becomes an Error carrying the HTTP message, and a successful response
        // with a null body gives Success with an empty list.
        if (response.isSuccessful) {
            val items = response.body()?.let { responseBody ->
                val result = mutableListOf<Any>()

                // When there are suggestions, the result is one model holding only them, and
                // aggregations and groups are ignored. A null suggestion text becomes an empty
                // string.
                if (!responseBody.suggestions.isNullOrEmpty()) {
                    result.add(
                        GlobalSearchGroupedUiModel(
                            result = responseBody.suggestions?.map { SearchResult.Suggestion(it.text ?: "") }
                        )
                    )

                } else {
                    // One model is made per aggregation, in aggregation order. Its count comes
                    // from the aggregation, not from the group, so a page aggregation with count
                    // 42 and 3 returned pages gives count 42 with 3 items.
                    responseBody.aggregations.type?.forEach { type ->
                        val searchType = GlobalSearchType.values().firstOrNull { it.apiName == type.key }
                            ?: GlobalSearchType.EVERYTHING

                        // Aggregations with an unknown key are skipped
                        if (searchType != GlobalSearchType.EVERYTHING) {
                            val count = type.count

                            // A missing group gives an empty list, so a known type still appears
                            // with its count.
                            val items = when (searchType) {
                                GlobalSearchType.EVERYTHING -> null
                                GlobalSearchType.PAGE -> responseBody.groups.page?.toSearchResultItems(searchType)
                                GlobalSearchType.WIKI_ARTICLE -> responseBody.groups.wikiArticle?.toSearchResultItems(searchType)
                                GlobalSearchType.BLOG_ARTICLE -> responseBody.groups.blogArticle?.toSearchResultItems(searchType)
                                GlobalSearchType.FILE -> responseBody.groups.file?.toSearchResultItems(searchType)
                                GlobalSearchType.TIMELINE_POST -> responseBody.groups.timelineItem?.toSearchResultItems(searchType)
                                GlobalSearchType.COMMUNITY -> responseBody.groups.communities?.toSearchResultItems(searchType)
                            } ?: emptyList<SearchResult>()

                            result.add(
                                GlobalSearchGroupedUiModel(
                                    globalSearchResultType = searchType,
                                    count = count,
                                    result = items
                                )
                            )
                        }
                    }
                }

                result
            } ?: emptyList()

            emit(Resource.Success(items))
        } else {
            emit(Resource.Error(response.message(), null))
        }
    }.flowOn(Dispatchers.IO)

    override fun observeItems(type: GlobalSearchType, term: String): LiveData<PagedList<SearchResult>> {
        val dataSourceFactory = object : DataSource.Factory<Int, SearchResult>() {
            // The paging library calls create again after invalidation, and each call gets a new
            // source with the same type and term.
            override fun create(): DataSource<Int, SearchResult> {
                return SearchPagingSource(coyoApi, type, term)
            }
        }

        return LivePagedListBuilder<Int, SearchResult>(dataSourceFactory, pagingConfig).build()
    }
}

/*
 * Loads global search results of one type for one term from the API, page by page, for the Paging
 * library. loadInitial sends the request without a page number, and loadAfter requests the page
 * held in its key. Both map the response content to SearchResult items and set the next key to
 * null once the body marks the page as last. Earlier pages are never requested.
 */
package globalsearch

import androidx.paging.PageKeyedDataSource
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import app.search.mapping.toSearchResultItems
import app.sync.unwrapBody
import app.search.model.GlobalSearchType
import app.search.model.SearchResult
import java.io.IOException

class SearchPagingSource(
    private val coyoApiInterface: CoyoApiInterface,
    private val type: GlobalSearchType,
    private val term: String
) : PageKeyedDataSource<Int, SearchResult>() {

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, SearchResult>) {
        val result = try {
            coyoApiInterface.getSpecificGlobalSearchResult(
                page = params.key, term = term, filters = "type=${type.apiName}"
            ).execute()
        } catch (e: IOException) {
            // An I/O failure yields an empty page with a null next key, which ends paging; other
            // exceptions are not caught and propagate.
            callback.onResult(emptyList(), null)
            return
        }
        if (result.isSuccessful) {
            // Example: a response for key 2 with last false gives next key 3. A null body does not
            // count as last, so it also advances the key.
            val nextKey = if (result.body()?.last == true) null
            else params.key + 1
            val data = result.unwrapBody()?.content
                ?.toSearchResultItems(type)
            // If the unwrapped body or its content is null, the page is empty, but the next key
            // still follows the last flag.
            callback.onResult(data ?: emptyList(), nextKey)
        } else {
            callback.onResult(emptyList(), null)
        }
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, SearchResult>
    ) {
        val result = try {
            coyoApiInterface.getSpecificGlobalSearchResult(
                term = term, filters = "type=${type.apiName}"
            ).execute()
        } catch (e: IOException) {
            callback.onResult(emptyList(), null, null)
            return
        }
        if (result.isSuccessful) {
            // The first page's successor key is 1, while the initial request leaves page to the
            // call's default.
            val nextKey = if (result.body()?.last == true) null
            else 1
            val data = result.unwrapBody()?.content
                ?.toSearchResultItems(type)
            // The previous key passed here is null, so the library never asks loadBefore for
            // earlier pages.
            callback.onResult(data ?: emptyList(), null, nextKey)
        } else {
            callback.onResult(emptyList(), null, null)
        }
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, SearchResult>) {
    }
}

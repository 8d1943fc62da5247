/*
 * Exposes a paged list of communities of one local type, backed by an injected data source
 * factory, and starts the repository fetches that fill it. When the end of the loaded items is
 * reached, the next page is fetched. A refresh clears the stored communities of this type and
 * starts again from page 0, and both paths share the nextPage counter. Joining refreshes the list,
 * and leaving reports only an already-left outcome. All work runs as children of coroutineJob on
 * the injected context.
 */
package app.communities

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.core.ObservableValue
import app.navigation2.BaseViewModel
import app.repository2.CommunityRepository
import app.repository2.CommunityRepository.LeaveResult
import app.repository2.TranslationsProvider
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.io.persistence.data.Community
import com.quaranix.messenger.android.io.persistence.data.CommunityLocalType
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CommunitiesListViewModel(
    val communityRepository: CommunityRepository,
    private val coroutineCtx: CoroutineContext,
    val communityLocalType: CommunityLocalType,
    dataSourceFactory: DataSource.Factory<Int, CommunityItem>,
    private val translationsRepository: TranslationsProvider
) : BaseViewModel(translationsRepository), CoroutineScope {

    /**
     * Parent of every coroutine launched here; coroutineContext adds it to the injected context on
     * each read.
     */
    var coroutineJob: CompletableJob = Job()
    override val coroutineContext: CoroutineContext
        get() = coroutineCtx + coroutineJob

    val communities: LiveData<PagedList<CommunityItem>>
    val isLoading = MutableLiveData<Boolean>()
    val leaveResult = ObservableValue<LeaveResult>()
    val noPermissionSubtitle = getLiveString(R.string.shared_no_permission_subtitle)
    val leaveRequiresAdminError: LiveData<String> = getLiveString(R.string.community_leave_required_one_admin_error)

    init {
        // With PAGE_SIZE 20, the first load asks for 60 items, later pages load 20 each, and a new
        // load starts when 20 items remain; the Integer.MAX_VALUE cap means loaded pages are kept.
        val pagedListConfig = PagedList.Config.Builder()
            .setPageSize(PAGE_SIZE)
            .setInitialLoadSizeHint(PAGE_SIZE * 3)
            .setEnablePlaceholders(true)
            .setPrefetchDistance(PAGE_SIZE)
            .setMaxSize(Integer.MAX_VALUE)
            .build()

        communities = LivePagedListBuilder(dataSourceFactory, pagedListConfig)
            .setBoundaryCallback(object : PagedList.BoundaryCallback<CommunityItem>() {
                // Runs when paging has loaded the last item the data source holds, and asks the
                // repository for the next page.
                override fun onItemAtEndLoaded(itemAtEnd: CommunityItem) {
                    launch { loadNextPage() }
                }
            })
            .build()
    }

    fun joinCommunity(community: Community) {
        launch {
            communityRepository.joinCommunity(community)
            refreshCommunities()
        }
    }

    fun leaveCommunity(community: Community) {
        launch {
            val result = communityRepository.leaveCommunity(community)

            // Only the AlreadyLeft outcome is posted to leaveResult; any other result leaves it
            // unchanged.
            if (result == LeaveResult.AlreadyLeft) {
                leaveResult.postValue(result)
            }
        }
    }

    fun refreshCommunities() {
        // Posted before the coroutine starts (a join calls this on the view model's background
        // context, where setValue throws), and cleared only after the fetch returns.
        isLoading.postValue(true)
        launch {
            communityRepository.communityDao.clearCommunities(communityLocalType)
            // Reset before page 0 is fetched, so the next end-of-list callback asks for page 1
            // again.
            nextPage = 1
            communityRepository.fetchCommunities(page = 0, localType = communityLocalType)
            isLoading.postValue(false)
        }
    }

    @Volatile
    private var nextPage = 1

    private suspend fun loadNextPage() {
        // Requests the next page with this type; the counter restarts when the list is refreshed.
        communityRepository.fetchCommunities(page = nextPage, localType = communityLocalType)
        nextPage++
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}

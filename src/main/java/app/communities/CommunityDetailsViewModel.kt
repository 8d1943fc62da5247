/*
 * Holds the state of one community screen, found by id or slug, and its join, leave and
 * visit-tracking actions. The init block starts observing the local DAO row through
 * communityMediator and, at the same time, fetches the community through the repository. A
 * successful fetch clears loading. A failed fetch reports the error and posts FINISH. members and
 * membershipAllowed are derived from communityDetails by switchMap, so they change only when
 * communityDetails gets a new value. Each coroutine runs on coroutineCtx plus this model's own
 * job.
 */
package app.communities

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.core.ObservableValue
import app.errors2.ErrorStateHandler
import app.navigation2.BaseViewModel
import app.navigation2.FeatureManager
import app.observer.ObserverDispatcher
import app.repository2.AnalyticsEventRepository
import app.repository2.CommunityRepository
import app.repository2.TranslationsProvider
import app.viewmodel.callbacks.CapturingFunction
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.home.timeline.details.BackAction
import com.quaranix.messenger.android.io.model.send.AnalyticsEventType
import com.quaranix.messenger.android.io.persistence.data.Community
import com.quaranix.messenger.android.io.persistence.data.CommunityMember
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class CommunityDetailsViewModel(
    val featureManager: FeatureManager,
    val communityRepository: CommunityRepository,
    private val analyticsEventRepository: AnalyticsEventRepository,
    private val coroutineCtx: CoroutineContext,
    val errorHandler: ErrorStateHandler,
    communityIdOrSlug: String,
    private val translationsRepository: TranslationsProvider
) : BaseViewModel(translationsRepository), CoroutineScope {

    /**
     * Adding this job to coroutineContext makes each launch below a child of it.
     */
    private var job = Job()
    override val coroutineContext: CoroutineContext
        get() = coroutineCtx + job

    val communityDetails = MutableLiveData<Community>()
    val communityMediator = MediatorLiveData<Community>()

    val members: LiveData<List<CommunityMember>> =
        communityDetails.switchMap { CapturingFunction(this, communityIdOrSlug).apply(it) as LiveData<List<CommunityMember>> }

    /**
     * A new MutableLiveData is made for each value. A null community yields false.
     */
    val membershipAllowed: LiveData<Boolean> = communityDetails.switchMap { MutableLiveData(it != null && it.canRequestJoin()) }

    val loading = MutableLiveData<Boolean>()

    val finishEvent = ObservableValue<BackAction>()

    val leaveResult = ObservableValue<CommunityRepository.LeaveResult>()
    val leaveErrorMessage = getLiveString(R.string.community_leave_required_one_admin_error)

    val cancelRequestLabel = getLiveString(R.string.community_cancel_request_button)

    val simplePostingDisallowedMessage = getLiveString(R.string.shared_no_permission_subtitle)

    init {
        val dataSource = communityRepository.communityDao.observeCommunity(communityIdOrSlug)

        // This is set directly rather than posted, so it is already true when the first observer
        // attaches. The coroutine uses postValue because coroutineCtx may not be the main thread.
        loading.value = true
        launch {
            try {
                communityRepository.getCommunityByIdOrSlug(communityIdOrSlug)
                loading.postValue(false)
            } catch (e: Exception) {
                // On failure, loading stays true and FINISH is posted, so the screen closes rather
                // than staying on the spinner.
                errorHandler.onError(e)
                finishEvent.postValue(BackAction.FINISH)
            }
        }

        // A MediatorLiveData observes its sources only while it has active observers itself, so
        // the DAO row is not watched until the UI observes communityMediator.
        communityMediator.addSource(dataSource, ObserverDispatcher(this))
    }

    fun joinCommunity(community: Community) {
        launch {
            try {
                communityRepository.joinCommunity(community)
            } catch (e: Exception) {
                errorHandler.onError(e)
            }
        }
    }

    /** Joins the community, or for a closed one asks to join it: the server decides which. */
    fun requestJoin(community: Community) = joinCommunity(community)

    fun leaveCommunity(community: Community) {
        launch {
            // Errors go to the shared handler, as for join.
            try {
                val result = communityRepository.leaveCommunity(community)
                // AlreadyLeft is published for the UI to handle. Any other result closes the
                // screen only for a non-public community, and a public one stays open.
                if (result == CommunityRepository.LeaveResult.AlreadyLeft) {
                    leaveResult.postValue(result)
                } else if (!community.communityIsPublic) {
                    finishEvent.postValue(BackAction.FINISH)
                }
            } catch (e: Exception) {
                errorHandler.onError(e)
            }
        }
    }

    fun trackCommunityAsVisited() {
        launch {
            // This reads communityDetails when the coroutine runs, so nothing is recorded if the
            // details are not loaded yet.
            val communityId = communityDetails.value?.communityId
            communityId?.let { analyticsEventRepository.recordEvent(entityId = communityId, eventType = AnalyticsEventType.WORKSPACE) }
        }
    }
}

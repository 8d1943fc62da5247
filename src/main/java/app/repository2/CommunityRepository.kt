/*
 * Fetches communities and their members from the server, merges each community with the current
 * user's subscription state, and stores the rows in the local community table so that DAO
 * observers see them. Most calls catch any exception, pass it to the error handler and return an
 * empty or neutral value instead of throwing. Join and leave change the stored membership,
 * subscription and member count only after a successful server reply, then post to the refresh
 * trigger for my-communities. A nested paged data source serves search results page by page
 * through blocking calls and does not store them.
 */
package app.repository2

import androidx.lifecycle.LiveData
import app.chat.storage.SessionPreferences
import app.core.appendMultiValueParam
import app.errors2.ErrorStateHandler
import app.util.toCommunity
import app.model.Contact
import app.sync.unwrapBody
import app.persistence.dao.AppDao
import app.persistence.dao.CommunityDao
import app.search.SearchableItem
import app.subscription.model.CommunityWithSubscriptionInfo
import androidx.paging.PageKeyedDataSource
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.CommunityItemResponse
import com.quaranix.messenger.android.io.model.receive.CommunityMembersResponse
import com.quaranix.messenger.android.io.model.receive.ContentResponse
import com.quaranix.messenger.android.io.network.exceptions.CantAccessCommunitiesException
import com.quaranix.messenger.android.io.persistence.data.Community
import com.quaranix.messenger.android.io.persistence.data.CommunityLocalType
import com.quaranix.messenger.android.io.persistence.data.CommunityLocalType.ALL
import com.quaranix.messenger.android.io.persistence.data.CommunityLocalType.INVITATIONS
import com.quaranix.messenger.android.io.persistence.data.CommunityLocalType.JOINED
import com.quaranix.messenger.android.io.persistence.data.CommunityMember
import com.quaranix.messenger.android.io.persistence.data.MembershipStatus
import com.quaranix.messenger.android.io.persistence.data.MembershipStatus.APPROVED
import com.quaranix.messenger.android.io.persistence.data.MembershipStatus.NONE
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.Response

/**
 * All stored state goes through communityDao; coroutineCtx is used only by fetchCommunity, and
 * invalidationTracker only receives refresh signals after a join or a leave.
 */
class CommunityRepository(
        val apiInterface: CoyoApiInterface,
        val communityDao: CommunityDao,
        val appsDao: AppDao,
        val sharedPrefsStorage: SessionPreferences,
        val errorHandler: ErrorStateHandler,
        val coroutineCtx: CoroutineContext,
        val invalidationTracker: RefreshStateHolder
) {

    /**
     * Requests page `page` of 20 communities sorted by display name and filtered by the local
     * type, and saves every result tagged with that type. A failure anywhere, including the
     * subscription lookup or the save, is reported and gives an empty list, so callers cannot tell
     * a failure from an empty page.
     */
    suspend fun fetchCommunities(page: Int, localType: CommunityLocalType): List<Community> = try {
        // The when has no else, so these cases must cover every local type, and adding a type
        // requires a new filter here.
        val localFilterString = when (localType){
            ALL -> "archived=false"
            JOINED -> "archived=false&membershipStatus=APPROVED"
            INVITATIONS -> "archived=false&membershipStatus=INVITED"
        }

        // A null body or null content becomes an empty list, which still goes through the
        // subscription and save step below.
        val communities = apiInterface
                .getCommunities(null,
                page,
                "displayName.sort",
                20,
                "allCategories%3D0%26archived%3D0%26categories%3D0",
                "displayName,description",
                localFilterString,
                "*",
                true)
                .unwrapBody()?.content ?: listOf()

        getSubscriptionAndSaveCommunities(communities, localType)
    } catch (e: Exception) {
        errorHandler.onError(e)
        listOf()
    }

    /** The community with this id or slug as the server sends it: Loading, then Success or Error. */
    fun getCommunityFlow(idOrSlug: String): Flow<Resource<Community>> = kotlinx.coroutines.flow.flow {
        // Error carries no message because getCommunityByIdOrSlug has already reported the cause
        // and returns only null.
        emit(Resource.Loading())
        val community = getCommunityByIdOrSlug(idOrSlug)
        emit(if (community != null) Resource.Success(community) else Resource.Error("", null))
    }

    /** The stored community with this id or slug, re-emitted on every change. */
    fun getCommunityByIdOrSlugLive(idOrSlug: String): LiveData<Community> = communityDao.observeCommunity(idOrSlug)

    suspend fun getCommunityByIdOrSlug (idOrSlug: String): Community? = try {
        with (apiInterface.getCommunity(idOrSlug)){
            // A non-success status is turned into CantAccessCommunitiesException so that it takes
            // the same path as a network error: it is reported and null is returned.
            if (!isSuccessful)
                throw CantAccessCommunitiesException()
            else {
                // A null body gives null without any report. A present body is saved with local
                // type ALL before it is returned.
                unwrapBody()?.let {response ->
                    getSubscriptionAndSaveCommunities(listOf(response), ALL).firstOrNull()
                }
            }
        }
    } catch (e: Exception) {
        errorHandler.onError(e)
        null
    }

    /**
     * A failed status, a null body, null content or an exception all end as an empty list through
     * the trailing elvis.
     */
    suspend fun getCommunityMembers(communityId: String): List<CommunityMember> = try {
        with(apiInterface.getCommunityMembers(communityId,
                null,
                null,
                10)){
            if (isSuccessful){
                // A member whose user is missing is kept as a CommunityMember with Contact.EMPTY
                // rather than dropped.
                unwrapBody()?.let {response: ContentResponse<CommunityMembersResponse>? ->
                    response?.content?.map { communityMembersResponse ->
                        CommunityMember(communityMembersResponse.user?.toContact() ?: Contact.EMPTY)
                    }
                }
            }
            else null
        }
    } catch (e: Exception){
        errorHandler.onError(e)
        null
    } ?: listOf()

    /**
     * Has no catch of its own, so a failed subscription request or save propagates to the caller's
     * catch.
     */
    suspend fun getSubscriptionAndSaveCommunities(items: List<CommunityItemResponse>,
                                                communityType: CommunityLocalType): List<Community> {
        // All ids are joined into one string and sent as a one-element list, so ids a and b become
        // listOf("a,b") and need a single request.
        val subscribableCommunitiesIds = items.joinToString(",") { it.id }
        val subs = apiInterface.getSubscriptions(
                userId = sharedPrefsStorage.userId,
                targetIds = listOf(subscribableCommunitiesIds))
        // Subscriptions are keyed by senderId and matched against the community id. A missing body
        // gives an empty map, so every community is saved as unsubscribed. If two subscriptions
        // share a senderId, associateBy keeps the last one.
        val subscriptionMap = subs.body()?.associateBy { it.senderId } ?: mapOf()
        val communities = items.map {
            CommunityWithSubscriptionInfo(it, subscriptionMap[it.id] != null, subscriptionMap[it.id]?.autoSubscribe ?: false)
        }.map {
            // A null name is stored as "". The localType read from the response is then replaced
            // by communityType through copy, so each row is tagged with the list it was fetched
            // for.
            Community(
                    it.response.id,
                    it.response.slug,
                    it.response.typeName,
                    it.response.created,
                    it.response.displayNameInitials,
                    it.response.displayName,
                    it.response.color,
                    it.response.modified,
                    it.response.publishDate,
                    it.response.name ?: "",
                    it.response.description,
                    it.response.usedLanguage,
                    it.response.defaultLanguage,
                    it.response.published,
                    it.response.categories,
                    it.response.imageUrls,
                    it.response.visibility,
                    it.response.membershipStatus,
                    it.response.public,
                    it.response.appNavigation,
                    it.response.topApps,
                    it.subscribed,
                    it.response.memberCount,
                    permissions = it.response.permissions,
                    localType = it.response.localType

            ).copy(localType = communityType)
        }
        // The returned list is the same one that was upserted, so callers see exactly the stored
        // values.
        communityDao.upsertAll(communities)
        return communities
    }

    /**
     * Returns the status the server reports, or NONE when the call fails or the status is missing.
     */
    suspend fun joinCommunity(community: Community):  MembershipStatus = try {
        with (apiInterface.joinCommunity(community.id)) {
            // Only an APPROVED join marks the community as subscribed and raises the stored member
            // count by one from the passed object, so 41 becomes 42.
            if (isSuccessful && body()?.status ==  APPROVED) {
                communityDao.setSubscription(community.id, true, community.memberCount + 1)
            }
            if (isSuccessful) {
                body()?.status?.let { membershipStatus ->
                    val existingInstance = communityDao.findByLocalType(community.id, INVITATIONS)
                    existingInstance?.let { similar ->
                        communityDao.clearCommunity(community.id)
                        communityDao.upsert(similar.copy(membershipStatus = membershipStatus, localType = JOINED))
                        communityDao.upsert(similar.copy(membershipStatus = membershipStatus, localType = ALL))
                    }
                    // The new status is written with setMembership even when no invitation row
                    // existed.
                    communityDao.setMembership(community.id, membershipStatus)
                }
                // The trigger is posted after every successful reply, whatever status it carries.
                invalidationTracker.refreshMyCommunitiesTrigger.postValue(true)
            }
            body()?.status ?: NONE
        }
    } catch (e: Exception) {
        errorHandler.onError(e)
        NONE
    }

    /**
     * The outcome of leaveCommunity, which lets callers tell a 400 reply (AlreadyLeft) apart from
     * other failures.
     */
    sealed class LeaveResult {
        object Failed: LeaveResult()
        object AlreadyLeft: LeaveResult()
        object Left: LeaveResult()
    }
    suspend fun leaveCommunity(community: Community) = try {
        with(apiInterface.leaveCommunity(community.id)) {
            if (isSuccessful) {
                // Membership is cleared on every success. The subscription, member count and app
                // entry change only when the passed community was APPROVED, and the count has a
                // floor of zero, so 0 stays 0.
                communityDao.setMembership(community.id, NONE)
                if (community.membershipStatus == APPROVED) {
                    communityDao.setSubscription(community.id, false, (community.memberCount - 1).coerceAtLeast(0))
                    appsDao.removeApp(community.id)
                }
                invalidationTracker.refreshMyCommunitiesTrigger.postValue(true)
                LeaveResult.Left
            } else {
                // Only a 400 status counts as already left; every other failure status gives
                // Failed.
                if (!isSuccessful && raw().code == 400)
                    LeaveResult.AlreadyLeft
                else LeaveResult.Failed
            }
        }
    } catch (e: Exception) {
        errorHandler.onError(e)
        LeaveResult.Failed
    }

    /**
     * Page keys are page numbers starting at 0, and each loaded page hands key + 1 to the next
     * load.
     */
    class CommunitySearchDataSource(
            private val searchTerm: String,
            private val communityRepository: CommunityRepository,
            private val categories: List<String>?,
            private val errorHandler: ErrorStateHandler
    ) : PageKeyedDataSource<Int, SearchableItem>() {

        /**
         * On an error the callback is not called, so no result is delivered for that key.
         */
        override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, SearchableItem>) {
            try {
                callback.onResult(fetchPage(params.key, searchTerm, categories), params.key + 1)
            } catch (e: Exception) {
                errorHandler.onError(e)
            }
        }

        /**
         * Loading starts at page 0, so there is nothing before it to load.
         */
        override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, SearchableItem>) {

        }

        override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, SearchableItem>) {
            try {
                // The first load fetches page 0, with 0 as the previous key and 1 as the next.
                callback.onResult(fetchPage(0, searchTerm, categories), 0, 1)
            } catch (e: Exception) {
                errorHandler.onError(e)
            }
        }

        /**
         * Uses a blocking execute(), so it must not run on the main thread. The categories are
         * added to the archived filter as a multi-value parameter, and results are mapped to
         * SearchableItem without being stored.
         */
        fun fetchPage(pageKey: Int, searchTerm: String?, communities: List<String>?): List<SearchableItem> {
            val communitiesResponse = communityRepository.apiInterface.getCommunityFeed(
                    pageKey,
                    null,
                    "displayName.sort",
                    10,
                    "allCategories%3D0%26archived%3D0%26categories%3D0",
                    "displayName,description",
                    "archived=false".appendMultiValueParam("categories", communities),
                    "*",
                    true,
                    searchTerm
            ).execute()
            // A null body or null content yields an empty page.
            return communitiesResponse.unwrapBody()?.content?.map { SearchableItem(it.toCommunity()) } ?: listOf()
        }
    }

    /**
     * The community's response from the server, fetched on coroutineCtx through the connectivity
     * retry; a successful body is stored before it is emitted.
     */
    fun fetchCommunity(communityId: String): Flow<Response<CommunityItemResponse>> =
        flow<Response<CommunityItemResponse>> { FetchCommunityCoroutine(this@CommunityRepository, communityId)(this) }
            .flowOn(coroutineCtx)
}

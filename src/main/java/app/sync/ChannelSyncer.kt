/*
 * Pulls channels from the server in pages of 200, in either direction, around the sync marker kept
 * by the channel repository. Forward pages ask for updates after the marker's max id. Backward
 * pages ask for updates before its min id, or start without a bound when no marker exists.
 * mapResponse stores each page through syncChannels and returns a filtered list, newest first.
 * hasBackward and hasForward read the same marker to tell whether more pages remain.
 */
package app.sync

import app.chat.storage.SessionPreferences
import app.database.dao.AbstractChannelRepository
import app.model.Channel
import com.quaranix.messenger.android.io.persistence.data.ChannelType
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.ChannelResponse
import com.quaranix.messenger.android.io.model.receive.ContentResponse
import com.quaranix.messenger.android.io.network.SortDirection
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import retrofit2.Response

class ChannelSyncer(
    private val channelDaoWrapper: AbstractChannelRepository,
    private val coyoApiInterface: CoyoApiInterface,
    private val dispatcher: CoroutineContext,
    internal val sharedPrefsStorage: SessionPreferences
) : BaseSyncer<ChannelResponse, List<Channel>>(dispatcher) {

    /**
     * The call runs in an async block on the syncer's own coroutine context, with the bounds the
     * caller passes in.
     */
    override fun fetchPage(
        direction: SortDirection,
        updatedIdAfter: Long?,
        updatedIdBefore: Long?
    ): Deferred<Response<ContentResponse<ChannelResponse>>> =
        async {
            coyoApiInterface.getChannels(
                null,
                200,
                direction.sortKey,
                true,
                updatedIdAfter,
                updatedIdBefore
            )
        }

    override fun fetchBackward(): Deferred<Response<ContentResponse<ChannelResponse>>> {
        // The marker is read when this method is called, before the coroutine starts.
        val minLastSyncedUpdatedId = channelDaoWrapper.loadSyncMarker()

        return async {
            // With no marker, the first backward page has no upper bound.
            if (minLastSyncedUpdatedId != null) {
                coyoApiInterface.getChannels(
                    null,
                    200,
                    SortDirection.BACKWARD.sortKey,
                    true,
                    null,
                    minLastSyncedUpdatedId.minLastSyncedUpdatedId
                )
            } else {
                coyoApiInterface.getChannels(
                    null,
                    200,
                    SortDirection.BACKWARD.sortKey,
                    true,
                    null,
                    null
                )
            }
        }
    }

    override fun fetchForward(): Deferred<Response<ContentResponse<ChannelResponse>>> {
        // With no marker, both bounds are null, so the request starts from the beginning.
        val maxLastSyncedUpdatedId = channelDaoWrapper.loadSyncMarker()

        return async {
            coyoApiInterface.getChannels(
                null,
                200,
                SortDirection.FORWARD.sortKey,
                true,
                maxLastSyncedUpdatedId?.maxLastSyncedUpdatedId,
                null
            )
        }

    }

    override fun mapResponse(response: Response<ContentResponse<ChannelResponse>>?): List<Channel> {
        val embeddedChannels = mutableListOf<String>()

        // This is true only for the last page of a backward run. The last page of a forward run
        // gives false.
        val saveChannel = if (response?.isLastPage() == true) {
            response.getSortDirection() == SortDirection.BACKWARD
        } else false

        val result = response?.body()?.content?.let {
            // Records the ids of channels for which CurrentUserMembershipCheck holds. The group
            // filter below uses them.
            embeddedChannels.addAll(
                it.asSequence()
                    .filter { channelResponse ->
                        CurrentUserMembershipCheck(this@ChannelSyncer)(channelResponse)
                    }
                    .map { channelResponse -> channelResponse.id }
                    .toList()
            )
            // The channels returned by syncChannels become the result, not the raw page.
            channelDaoWrapper.syncChannels(it, saveChannel).channels
        }
        // Group channels must also be ones the user is a member of; the result is sorted newest
        // first, and a null body gives an empty list.
        return result
            ?.filter { ch -> ch.type == ChannelType.GROUP || ch.type == ChannelType.SINGLE }
            ?.filter { ch -> ch.type == ChannelType.SINGLE || embeddedChannels.contains(ch.id) }
            ?.sortedWith(UpdatedIdComparator<Channel>())?.toList() ?: emptyList()
    }

    override fun hasBackward(): Boolean {
        // A min id of -1 means no older pages remain. A missing marker or a missing min id counts
        // as more to fetch. For example, a min of 5 gives true and -1 gives false.
        return channelDaoWrapper.loadSyncMarker()?.minLastSyncedUpdatedId?.let { it > -1 } ?: true
    }

    override fun hasForward(): Boolean =
        channelDaoWrapper.loadSyncMarker() != null
}

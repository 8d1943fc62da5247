/*
 * Syncs contacts from the API into the contact repository, only forward by updatedId.
 * needsFullSync is read from the sync markers once, at construction. fetchForward reads the
 * markers again on every call and starts from the highest synced updatedId. fetchPage passes the
 * given direction and bounds straight through. fetchBackward makes no request at all, and
 * hasBackward reports false. mapResponse saves each page with the needsFullSync flag and returns
 * the stored contacts.
 */
package app.sync

import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.ContactResponse
import com.quaranix.messenger.android.io.model.receive.ContentResponse
import com.quaranix.messenger.android.io.network.SortDirection
import app.contactsync.SyncMarkerStore
import app.database.dao.ContactRepositoryBase
import app.model.Contact
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.async
import retrofit2.Response
import kotlin.coroutines.CoroutineContext

class ContactsSyncer(
  private val syncMarkerDaoFactory: SyncMarkerStore,
  private val api: CoyoApiInterface,
  private val dispatcher: CoroutineContext,
  private val contactRepository: ContactRepositoryBase
) : BaseSyncer<ContactResponse, List<Contact>>(dispatcher) {
  /**
   * This is true when there are no markers or minLastSyncedUpdatedId is null, and also when the
   * value equals Long.MIN_VALUE. Any other value, for example 42, gives false. The flag never
   * changes after construction.
   */
  private val needsFullSync = syncMarkerDaoFactory.getSyncMarkers().invoke()?.minLastSyncedUpdatedId
    ?.let { it == Long.MIN_VALUE } ?: true

  override fun hasForward(): Boolean = true
  override fun hasBackward(): Boolean = false

  /**
   * The request is started with async and its Deferred is returned at once. The direction's
   * sortKey and both updatedId bounds are passed unchanged.
   */
  override fun fetchPage(direction: SortDirection, updatedIdAfter: Long?, updatedIdBefore: Long?) =
    async {
      api.getContacts(
        null,
        200,
        direction.sortKey,
        true,
        updatedIdAfter,
        updatedIdBefore
      )
    }

  /**
   * This returns an already completed Deferred with a successful response holding one default
   * ContactResponse. No request is made.
   */
  override fun fetchBackward() =
    CompletableDeferred(
      Response.success(
        ContentResponse(
          true,
          content = listOf(ContactResponse())
        )
      )
    )

  /**
   * maxId is null when there are no markers or no max value. The request then has no lower bound.
   */
  override fun fetchForward() = syncMarkerDaoFactory.getSyncMarkers().invoke()?.maxLastSyncedUpdatedId.let { maxId ->
    async {
      api.getContacts(
        null,
        200,
        "updatedId,ASC",
        true,
        maxId,
        null
      )
    }
  }

  /**
   * A null response, body or content returns an empty list and saves nothing.
   */
  override fun mapResponse(response: Response<ContentResponse<ContactResponse>>?) = response?.body()?.content?.let { result ->
    contactRepository.saveContacts(result, false, needsFullSync).contacts
  } ?: emptyList()
}

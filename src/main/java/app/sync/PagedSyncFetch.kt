package app.sync

import com.quaranix.messenger.android.io.model.receive.ContentResponse
import com.quaranix.messenger.android.io.network.SortDirection
import retrofit2.Response
import kotlin.jvm.internal.Ref

// Only the cursor that matches the sort direction of the last page is sent.
internal suspend fun <T : Updatable> BaseSyncer<T, *>.pagedSyncFetch(
  ref: Ref.ObjectRef<Response<ContentResponse<T>>?>
) = fetchPage(
    direction = ref.element!!.getSortDirection(),
    cursorFrom = if (ref.element!!.getSortDirection() == SortDirection.FORWARD)
      getCursorId(ref.element!!) else null,
    cursorTo = if (ref.element!!.getSortDirection() == SortDirection.BACKWARD)
      getCursorId(ref.element!!) else null
).await()

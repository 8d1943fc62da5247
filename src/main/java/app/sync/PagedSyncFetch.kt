package app.sync

import com.quaranix.messenger.android.io.model.receive.ContentResponse
import com.quaranix.messenger.android.io.network.SortDirection
import retrofit2.Response
import kotlin.jvm.internal.Ref

// Only the cursor that matches the sort direction of the last page is sent.
internal suspend fun BaseSyncer<SyncItem, Any>.pagedSyncFetch(
  ref: Ref.ObjectRef<Response<ContentResponse<SyncItem>>?>
) = fetchPage(
    direction = SyncUtils.getSortDirection(ref.element),
    afterCursor = if (SyncUtils.getSortDirection(ref.element) == SortDirection.FORWARD)
      getCursorId(ref.element) else null,
    beforeCursor = if (SyncUtils.getSortDirection(ref.element) == SortDirection.BACKWARD)
      getCursorId(ref.element) else null
).await()

/*
 * Returns the user id from the storage reached through the given TimelineHeaderView, read again on
 * each call.
 */
package app.ui3

import com.quaranix.messenger.android.views.TimelineHeaderView

private class TimelineHeaderProvider(
  private val timelineView: TimelineHeaderView
) : () -> Any {
  override fun invoke(): Any = TimelineHeaderView.accessSharedPrefStorage(timelineView).getUserId()
}

/*
 * Decides which notification rows begin a new day and labels them. isDecorFor compares each row's
 * compact creation date with the row above it. prepareDecor then sets the header label to Today,
 * Yesterday, or a medium-length date in the default locale.
 */
package notifications

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core.formatDateCompact
import app.core.isToday
import app.core.isYesterday
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.home.notifications.NotificationsAdapter
import com.quaranix.messenger.android.io.persistence.data.NotificationTargetType
import app.channel.ui.HeaderItemDecoration
import java.text.DateFormat
import java.util.Date
import java.util.Locale

class NotificationDateHeaderDecoration(private val context: Context, private val adapter: NotificationsAdapter) : HeaderItemDecoration<View>() {

    /**
     * A single view is reused for every header, and prepareDecor overwrites its text for each
     * decorated row.
     */
    private val headerView = HeaderTextView(context)

    override val decorView: View get() = headerView

    override fun isDecorFor(child: View, parent: RecyclerView): Boolean {
        val position = parent.getChildAdapterPosition(child)
        // The first row gets a header unless its notification target name equals the LIST_ENTRY
        // value.
        if (position == 0) {
            return adapter.currentList?.get(0)?.notification?.target?.name != NotificationTargetType.LIST_ENTRY.value
        }

        // A position of -1, meaning the child has no adapter position, yields no items and
        // therefore no header.
        val previousItem = if (position > 0) adapter.currentList?.get(position - 1) else null
        val item = if (position >= 0) adapter.currentList?.get(position) else null

        return if (item != null && previousItem != null) {
            // A header appears only where the compact date string differs between this row and the
            // row above.
            item.notification.created.formatDateCompact() != previousItem.notification.created.formatDateCompact()
        } else {
            false
        }
    }

    override fun prepareDecor(child: View, parent: RecyclerView) {
        val position = parent.getChildAdapterPosition(child)
        adapter.currentList?.get(position)?.let { listItem ->
            val timestamp = listItem.notification.created
            val res = context.resources

            val dateString = when {
                timestamp.isToday() -> res.getString(R.string.shared_today)
                timestamp.isYesterday() -> res.getString(R.string.shared_yesterday)
                else -> DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(Date(timestamp))
            }

            headerView.setText(dateString)
        }
    }
}

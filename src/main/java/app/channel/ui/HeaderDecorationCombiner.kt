/*
 * Merges an unread-marker header and a day header into one RecyclerView item decoration whose
 * single drawn view holds both. For each child, prepareDecor asks each part whether it applies,
 * lets only the parts that apply prepare their own view, and hides the rest with GONE. One
 * composite view can therefore show the unread header, the day header, or both. isDecorFor reports
 * true when either part applies.
 */
package app.channel.ui

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.messenger.android.feature.channel.UnreadHeaderDecoration

class HeaderDecorationCombiner(context: Context,
                               val unreadHeaderDecoration: UnreadHeaderDecoration,
                               val dateHeaderDecoration: DayHeaderDecoration) : HeaderItemDecoration<DateAndUnreadHeaderView>() {

    val headerView = DateAndUnreadHeaderView(context, dateHeaderDecoration.view, unreadHeaderDecoration.view)

    override fun prepareDecor(child: View, parent: RecyclerView) {
        val unreadDecoration = unreadHeaderDecoration.isDecorFor(child, parent)
        val dateDecoration = dateHeaderDecoration.isDecorFor(child, parent)
        if (unreadDecoration) {
            this.unreadHeaderDecoration.prepareDecor(child, parent)
        }
        if (dateDecoration) {
            this.dateHeaderDecoration.prepareDecor(child, parent)
        }
        // Visibility is set on every call because the one composite view is shared across
        // children, so a header shown for the previous child must be hidden again here.
        this.unreadHeaderDecoration.view.visibility = if (unreadDecoration) View.VISIBLE else View.GONE
        this.dateHeaderDecoration.view.visibility = if (dateDecoration) View.VISIBLE else View.GONE
    }

    override val decorView: DateAndUnreadHeaderView
        get() = headerView

    override fun isDecorFor(child: View, parent: RecyclerView): Boolean {
        return unreadHeaderDecoration.isDecorFor(child, parent) || dateHeaderDecoration.isDecorFor(child, parent)
    }
}

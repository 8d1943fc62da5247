/*
 * Supplies group headers for the apps list. isDecorFor marks the first row of each run of rows
 * with the same group, and prepareDecor writes that row's title into one shared
 * GroupSeparatorView, returned as decorView.
 */
package app.observer

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.esa.engage.android.R
import java.util.Locale
import app.channel.ui.HeaderItemDecoration

class GroupHeaderDecoration(context: Context, private val adapter: AppsAdapter) : HeaderItemDecoration<View>() {

    private val header = GroupSeparatorView(context)

    override fun prepareDecor(child: View, parent: RecyclerView) {
        val position = parent.getChildAdapterPosition(child)
        val group = adapter.items[position].group
        // A null group keeps the previous header's text; a blank group shows the shared apps
        // title, uppercased in the default locale.
        if (group != null) {
            if (group.isBlank()) {
                header.setText(parent.resources.getString(R.string.shared_apps_navigation_title).uppercase(Locale.getDefault()))
            } else {
                header.setText(group.uppercase(Locale.getDefault()))
            }
        }
    }

    override val decorView: View
        get() = header

    override fun isDecorFor(child: View, parent: RecyclerView): Boolean {
        val position = parent.getChildAdapterPosition(child)
        // For example, groups [A, A, B] mark positions 0 and 2; a position of -1 compares null
        // with null and is not marked.
        return position == 0 || (if (position > 0) adapter.items[position - 1] else null)?.group != (if (position >= 0) adapter.items[position] else null)?.group
    }
}

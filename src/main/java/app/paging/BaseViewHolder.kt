/*
 * RecyclerView holder that keeps its view typed as T and binds items of type M.
 */
package app.paging

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<T: View, in M: ListItem<*>?>(@JvmField val view: T): RecyclerView.ViewHolder(view) {
    abstract fun bind(item: M)
}

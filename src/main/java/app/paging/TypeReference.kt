/*
 * DiffUtil callback for ListItems: two items are the same item when their content is equal, and
 * have the same contents when the wrappers themselves are equal.
 */
package app.paging

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

@SuppressLint("DiffUtilEquals")
open class TypeReference<I: ListItem<*>> :
    DiffUtil.ItemCallback<I>() {
    
    override fun areItemsTheSame(oldItem: I, newItem: I): Boolean =
            oldItem.content == newItem.content
    
    override fun areContentsTheSame(oldItem: I, newItem: I): Boolean = oldItem == newItem
}

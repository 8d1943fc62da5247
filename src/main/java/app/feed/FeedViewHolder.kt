package app.feed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Base [RecyclerView.ViewHolder] to allow binding a feed item [T] to the view
 */
abstract class FeedViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Called for each item the adapter binds to this holder.
     */
    abstract fun bind(feedItem: T)
}

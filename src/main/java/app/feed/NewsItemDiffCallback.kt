/*
 * Lets DiffUtil match comment rows by comment id, then redraw rows whose items are unequal.
 */
package app.feed

import androidx.recyclerview.widget.DiffUtil

class NewsItemDiffCallback : DiffUtil.ItemCallback<CommentListItem>() {

    override fun areItemsTheSame(oldItem: CommentListItem, newItem: CommentListItem): Boolean {
        return oldItem.comment.id == newItem.comment.id
    }

    override fun areContentsTheSame(oldItem: CommentListItem, newItem: CommentListItem): Boolean {
        return oldItem == newItem
    }
}

/*
 * Callback that receives the CommentListItem the user selected.
 */
package app.feed

interface SelectionListener {

    fun onSelected(comment: CommentListItem)
}

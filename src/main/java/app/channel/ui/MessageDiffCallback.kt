package app.channel.ui

import androidx.recyclerview.widget.DiffUtil
import app.model.FileUpload

/**
 * Diff callback comparing two lists of [FileUpload] items by id and by content.
 */
class MessageDiffCallback(
  private val oldList: List<FileUpload>,
  private val newList: List<FileUpload>
) : DiffUtil.Callback() {

  /**
   * Relies on FileUpload equality, so only fields covered by equals trigger a rebind.
   */
  override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = oldList[oldItemPosition] == newList[newItemPosition]

  /**
   * Matching ids mark the same item even if contents differ.
   */
  override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = oldList[oldItemPosition].id == newList[newItemPosition].id

  override fun getNewListSize(): Int = newList.size

  override fun getOldListSize(): Int = oldList.size
}

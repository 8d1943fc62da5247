package app.sharereceiver

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.channel.ui.HeaderItemDecoration

/**
 * A decoration class that shows a sticky header when the upload is in-progress.
 * Header view can be customized using the layout `view_section_header_decoration`.
 */
class StickyHeaderDecoration(
  context: Context,
  private val viewModel: ShareReceiverViewModel
) : HeaderItemDecoration<View>() {

  /**
   * One header view is built per decoration and reused for every draw, not inflated per item.
   */
  private val headerView = SectionHeaderView(context)

  override val decorView: View
    get() = headerView

  /**
   * Only the item at adapter position 1 gets the header, and only while an upload is running; a
   * null uploading value counts as not uploading.
   */
  override fun isDecorFor(child: View, parent: RecyclerView) =
    viewModel.uploading.value == true && getViewPosition(child) == 1
}

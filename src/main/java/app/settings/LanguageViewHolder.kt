/*
 * Row holder for the language list that keeps the selection listener alongside the row view.
 */
package app.settings

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class LanguageViewHolder(
    itemView: View,
    val onClickListener: LanguageSelectionListener
) : RecyclerView.ViewHolder(itemView) {
    companion object {
        const val VIEW_TYPE = 0
    }
}

package layouts

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** Layout params for a full-width list row of this list: parent's width, its own height. */
fun ViewGroup.itemLayoutParams(): RecyclerView.LayoutParams =
    RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

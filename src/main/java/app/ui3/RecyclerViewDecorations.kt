package app.ui3

import androidx.recyclerview.widget.RecyclerView

/**
 * Whether this exact decoration is already added to the list.
 */
fun RecyclerView.containsItemDecoration(decoration: RecyclerView.ItemDecoration): Boolean =
    (0 until itemDecorationCount).any { getItemDecorationAt(it) === decoration }

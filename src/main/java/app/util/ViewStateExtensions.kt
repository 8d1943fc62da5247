package app.util

import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView

/** Whether the list shows its first row at the very top (it cannot scroll further up). */
fun RecyclerView.isScrolledToTop(): Boolean = !canScrollVertically(-1)

/** The value of a LiveData that must have one by now. */
fun <T> LiveData<T>.requireValue(): T = value ?: throw IllegalStateException("LiveData has no value")

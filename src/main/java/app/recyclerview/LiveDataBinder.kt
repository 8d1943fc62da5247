package app.recyclerview

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.feature.channel.ViewDataObserver
import com.quaranix.messenger.android.ui.recyclerview.ScrollAction

/**
 * Binds a paged list to a RecyclerView: every list the LiveData emits goes to the view's
 * PagedListAdapter, and while [scrollAction] is SCROLL_TO_FIRST_POSITION a new non-empty list
 * scrolls the view to its top (see ViewDataObserver).
 */
class LiveDataBinder(
    lifecycleOwner: LifecycleOwner,
    val recyclerView: RecyclerView,
    liveData: LiveData<out PagedList<*>>
) {
    var scrollAction: ScrollAction = ScrollAction.INACTIVE

    init {
        liveData.observe(lifecycleOwner, Observer { list ->
            @Suppress("UNCHECKED_CAST")
            (recyclerView.adapter as? PagedListAdapter<Any, *>)?.submitList(list as PagedList<Any>?)
        })
        liveData.observe(lifecycleOwner, ViewDataObserver(this))
    }
}

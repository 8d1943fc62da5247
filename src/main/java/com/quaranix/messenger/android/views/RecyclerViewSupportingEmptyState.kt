/*
 * A RecyclerView that shows exactly one of itself, an optional progress bar and an optional empty
 * view, depending on the stateView it is given. Setting stateView changes the visibility of all
 * three views at once, and null leaves them as they are. setAdapter registers an observer built
 * from this view on each new adapter and fires it once.
 */
package com.quaranix.messenger.android.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import ui.AdapterStateObserver

class RecyclerViewSupportingEmptyState(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs, 0) {

    var progressBar: ProgressBar? = null
    var emptyView: View? = null
    /**
     * The initializer stores LOADING without running the setter, so nothing is shown or hidden
     * until the first assignment. progressBar and emptyView must be set before then to be
     * affected.
     */
    var stateView: ViewState? = ViewState.LOADING
        set(value) {
            field = value

            when (value) {
                ViewState.LOADING -> {
                    progressBar?.visibility = View.VISIBLE
                    visibility = View.GONE
                    emptyView?.visibility = View.GONE
                }

                ViewState.NORMAL -> {
                    progressBar?.visibility = View.GONE
                    visibility = View.VISIBLE
                    emptyView?.visibility = View.GONE
                }

                ViewState.EMPTY_STATE -> {
                    progressBar?.visibility = View.GONE
                    visibility = View.GONE
                    emptyView?.visibility = View.VISIBLE
                }

                null -> {}
            }
        }

    // Without an adapter the list counts as normal; only an adapter with no items shows the empty view.
    fun updateStateFromAdapter() {
        stateView = if (adapter?.itemCount == 0) ViewState.EMPTY_STATE else ViewState.NORMAL
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        super.setAdapter(adapter)
        adapter?.registerAdapterDataObserver(adapterObserver)
        // Fires the observer's change callback once right away, so the state matches the new
        // adapter without waiting for a data change.
        adapterObserver.onChanged()
    }

    private val adapterObserver: AdapterDataObserver = AdapterStateObserver(this)

    enum class ViewState {
        LOADING, NORMAL, EMPTY_STATE
    }

}

// Stand-in for com.otaliastudios:autocomplete (not served): a presenter whose popup is a list.
// Only the members the app calls, own code.
package com.otaliastudios.autocomplete

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class RecyclerViewPresenter<T>(context: Context) : AutocompletePresenter<T>(context) {

    private var recycler: RecyclerView? = null

    /**
     * The adapter of the popup's list, made once when the popup is first shown.
     */
    protected abstract fun instantiateAdapter(): RecyclerView.Adapter<*>

    protected fun getRecyclerView(): RecyclerView? = recycler

    override fun getView(): ViewGroup {
        val view = recycler ?: RecyclerView(context).also {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = instantiateAdapter()
            recycler = it
        }
        return view
    }
}

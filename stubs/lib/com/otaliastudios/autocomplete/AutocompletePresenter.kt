// Stand-in for com.otaliastudios:autocomplete (not served): the presenter that fills the popup.
// Only the members the app calls, own code.
package com.otaliastudios.autocomplete

import android.content.Context
import android.view.ViewGroup

abstract class AutocompletePresenter<T>(protected val context: Context) {

    internal var clickListener: ((T) -> Unit)? = null

    /**
     * The view shown in the popup.
     */
    abstract fun getView(): ViewGroup

    /**
     * Called with the text typed after the policy's trigger, each time it changes.
     */
    abstract fun onQuery(query: CharSequence?)

    open fun onViewShown() {}

    open fun onViewHidden() {}

    /**
     * Hands a chosen item to the Autocomplete this presenter belongs to.
     */
    protected fun dispatchClick(item: T) {
        clickListener?.invoke(item)
    }
}

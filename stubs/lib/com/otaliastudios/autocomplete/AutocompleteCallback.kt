// Stand-in for com.otaliastudios:autocomplete (not served). Own code.
package com.otaliastudios.autocomplete

import android.text.Editable

interface AutocompleteCallback<T> {
    /**
     * An item of the popup was chosen; returns true when the text was changed and the popup
     * should close.
     */
    fun onPopupItemClicked(editable: Editable?, item: T?): Boolean

    fun onPopupVisibilityChanged(shown: Boolean)
}

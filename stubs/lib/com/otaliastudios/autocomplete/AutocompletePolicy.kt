// Stand-in for com.otaliastudios:autocomplete (not served): when the popup shows and what it
// queries. Own code.
package com.otaliastudios.autocomplete

import android.text.Spannable

interface AutocompletePolicy {
    fun shouldShowPopup(text: Spannable, cursorPos: Int): Boolean

    fun shouldDismissPopup(text: Spannable, cursorPos: Int): Boolean

    fun getQuery(text: Spannable): CharSequence

    fun onDismiss(text: Spannable)
}

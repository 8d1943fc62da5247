/*
 * Callback that reports a removed search filter to whatever handles it.
 */
package app.search

import com.quaranix.messenger.android.io.persistence.data.SearchFilter

interface SearchCallbacks {
    fun onFilterRemoved(searchFilter: SearchFilter)
}

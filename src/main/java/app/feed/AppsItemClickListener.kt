/*
 * Declares the callback invoked with the AppTab the user clicked.
 */
package app.feed

import com.quaranix.messenger.android.feature.apps.AppTab

interface AppsItemClickListener {
    fun onAppClicked(appTab: AppTab)
}

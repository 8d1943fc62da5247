/*
 * Callback that receives the AppResponse that was tapped; AllAppsFragment implements it.
 */
package app.observer

import com.quaranix.messenger.android.io.model.receive.AppResponse

interface AppClickListener {
    fun onAppClick(app: AppResponse)
}

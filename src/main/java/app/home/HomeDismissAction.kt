/*
 * Callback that clears the home view model's error state, then dismisses the global search view
 * model.
 */
package app.home

import com.quaranix.messenger.android.feature.home.HomeActivity

class HomeDismissAction(private val activity: HomeActivity) : () -> Unit {

    override fun invoke() {
        activity.homeViewModel.viewModelErrorHandler.clearErrorState()
        activity.globalSearchViewModel.dismiss()
    }
}

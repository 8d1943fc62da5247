/*
 * Click handler that leaves the search layout: the window pans for the keyboard, the header is
 * shown again, and an empty query is searched.
 */
package app.createchannel2

import android.view.View
import android.view.WindowManager

class ResetSearchClickListener(private val fragment: CreateChannelContactsFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        val activity = fragment.getActivity()
        if (activity != null) {
            val window = activity.getWindow()
            if (window != null)
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
        fragment.binding.headerView.setVisibility(View.VISIBLE)
        // Drops the fragment's subscriptions before the new search.
        fragment.disposables.clear()
        fragment.searchViewModel.search("")
    }
}

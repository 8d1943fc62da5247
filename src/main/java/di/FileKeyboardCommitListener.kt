package di

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.evtaria.PagesListFragment

/**
 * Pull-to-refresh of a pages list: reloads the list from its first batch.
 */
class FileKeyboardCommitListener(private val fragment: PagesListFragment) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        fragment.viewModel.refreshPageFeed()
    }
}

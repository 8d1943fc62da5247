package app.communities

import android.widget.Toast
import androidx.lifecycle.Observer

/**
 * Observers of the communities list: [kind] 0 reloads the list after leaving a community, 1
 * reloads it when a refresh is requested, any other kind shows the value as a message.
 */
class MarkAsReadHeaderCallback(private val fragment: CommunitiesListFragment, private val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> if (value != null) fragment.viewModel.refreshCommunities()
            1 -> if (value == true) fragment.viewModel.refreshCommunities()
            else -> (value as String?)?.let { Toast.makeText(fragment.requireContext(), it, Toast.LENGTH_SHORT).show() }
        }
    }
}

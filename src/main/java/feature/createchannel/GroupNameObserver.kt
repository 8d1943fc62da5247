/*
 * Adapts the group name activity's LiveData to its views and navigation through one untyped
 * Observer: the kind fixed at construction decides how each value is cast and handled. An observer
 * must therefore be registered only on the LiveData that matches its kind, or the cast fails at
 * runtime.
 */
package feature.createchannel

import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.AppNavigator
import com.quaranix.messenger.android.feature.contactlist.group.SelectedContactsAdapter
import com.quaranix.messenger.android.feature.createchannel.groupname.GroupNameActivity
import contactselect.SelectedContact
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf

/**
 * The observers of the group name screen; kind 0 follows the creation state and opens the new
 * channel once it is done, any other kind shows the selected contacts.
 */
class GroupNameObserver(private val activity: GroupNameActivity, private val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // A null state is ignored, while a non-null value of another type throws
                // ClassCastException.
                val state = value as ChannelState? ?: return
                if (state is ChannelState.Done) {
                    // Koin builds the navigator with the activity as parameter, and the navigator
                    // is asked to recreate the home activity. Finishing afterwards takes the group
                    // name screen off the stack.
                    activity.get<AppNavigator> { parametersOf(activity) }.openChannel(state.channel, recreateHomeActivity = true)
                    activity.finish()
                }
            }
            else -> {
                // If the list has no SelectedContactsAdapter yet, the update is skipped, and a
                // null list is handed on to submitList as is.
                @Suppress("UNCHECKED_CAST")
                val contacts = value as PagedList<SelectedContact>?
                (activity.findViewById<RecyclerView>(R.id.recyclerViewGroupNameActivity).adapter as SelectedContactsAdapter?)
                    ?.submitList(contacts)
            }
        }
    }
}

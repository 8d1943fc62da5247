/*
 * Keeps a contextual action bar in step with the channel list's selection. The selection tracker
 * reports each key change, which the set records. After each change the mode is started, retitled
 * with the count, or finished when the set is empty. A menu click acts on a snapshot of the
 * selected ids, then finishes the mode. Destroying the mode clears the list's selection.
 */
package channellist

import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.recyclerview.selection.SelectionTracker
import app.navigation2.FeatureManager
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.home.channellist.ChannelsAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.launch

/**
 * The action mode of the channel list while channels are selected (long press): pin, unpin or
 * mute/unmute the selected channels. The mode ends when nothing is selected any more.
 */
class ChannelActionModeCallback(
    private val channelsAdapter: ChannelsAdapter,
    private val channelListActions: DefaultChannelListFragment,
    private val featureManager: FeatureManager
) : SelectionTracker.SelectionObserver<String>(), ActionMode.Callback {

    /**
     * Keeps ids in the order they were selected; it is the source for both the count and the
     * actions.
     */
    private val selection = LinkedHashSet<String>()
    private var actionMode: ActionMode? = null

    val selectedCount: Int
        get() = selection.size

    override fun onItemStateChanged(key: String, selected: Boolean) {
        if (selected) selection.add(key) else selection.remove(key)
    }

    override fun onSelectionChanged() {
        if (selection.isEmpty()) {
            finishActionMode()
            return
        }
        // A mode starts only when none exists, so successive selections share one action bar until
        // onDestroyActionMode clears the field.
        if (actionMode == null) {
            actionMode = (channelListActions.requireActivity() as AppCompatActivity).startSupportActionMode(this)
        }
        // The title is the selected count: three selected channels show "3".
        actionMode?.title = selection.size.toString()
    }

    fun finishActionMode() {
        actionMode?.finish()
    }

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        menu.add(Menu.NONE, PIN, Menu.NONE, R.string.messaging_channel_pin)
        menu.add(Menu.NONE, UNPIN, Menu.NONE, R.string.messaging_channel_unpin)
        menu.add(Menu.NONE, MUTE, Menu.NONE, R.string.messaging_channel_mute_toggle)
        return true
    }

    /**
     * False tells the framework the menu did not change, since the three items never vary.
     */
    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean = false

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        val viewModel = channelListActions.viewModel
        // A copy, so the selection clearing after the mode finishes cannot change the ids the
        // launched actions work on.
        val channelIds = selection.toList()
        when (item.itemId) {
            PIN -> viewModel.launch { pinChannels(channelIds, viewModel) }
            UNPIN -> viewModel.launch { unpinChannels(channelIds, viewModel) }
            // Each channel is toggled separately, and each success redraws the whole list on the
            // main thread; failures go to the view model's error handler.
            MUTE -> channelIds.forEach {
                viewModel.channelsRepository.toggleMute(it, viewModel.sharedPrefsStorage.userId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ channelsAdapter.notifyDataSetChanged() }, viewModel.viewModelErrorHandler::onError)
            }
            else -> return false
        }
        // Finishing the mode leads to onDestroyActionMode, which resets actionMode and clears the
        // selection.
        mode.finish()
        return true
    }

    override fun onDestroyActionMode(mode: ActionMode) {
        actionMode = null
        // The chats stay selected in the list otherwise, and the next action would take them too.
        channelsAdapter.searchQuery?.clearSelection()
    }

    private companion object {
        const val PIN = 1
        const val UNPIN = 2
        const val MUTE = 3
    }
}

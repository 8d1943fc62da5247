/*
 * Shows the channel list and, when pinning or muting is enabled, lets channels be selected by
 * string key. A SelectionTracker over the list's RecyclerView reports changes to one
 * ChannelActionModeCallback, which back presses also use to end selection.
 */
package channellist

import android.os.Bundle
import android.view.View
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.home.channellist.ChannelsAdapter
import org.koin.android.ext.android.get

class ChannelsFragment : ChannelListFragment() {
    /**
     * Resolved from Koin on first read, then reused for every later read.
     */
    private val adapterLazy = lazy {
        get<ChannelsAdapter>()
    }

    private val selectionStateLazy = lazy {
        get<ChannelActionModeCallback>()
    }

    override fun handleBackPressed(): Boolean {
        var isEventHandled = false

        // Back is consumed only while channels are selected; otherwise false lets default back
        // handling run.
        if (getSelectionState().selectedCount > 0) {
            getSelectionState().finishActionMode()
            isEventHandled = true
        }

        return isEventHandled
    }

    override val channelsAdapter: ChannelsAdapter get() {
        return adapterLazy.value
    }

    fun getSelectionState(): ChannelActionModeCallback {
        return selectionStateLazy.value
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.run {
            // With both features disabled no tracker is built, so channels cannot be selected.
            val canSelect = featureManager.isChannelPinningEnabled() || featureManager.isChannelMutingEnabled()

            if (canSelect) {
                val adapter = channelsAdapter
                // Key provider and details lookup use the same RecyclerView as the tracker; keys
                // are stored as strings.
                val selectionTracker: SelectionTracker<String> = SelectionTracker.Builder(
                    "channelSelection",
                    this@ChannelsFragment.view?.findViewById<RecyclerView>(R.id.channels_fragment_recycler_view)!!,
                    ChannelKeyProvider(
                        this@ChannelsFragment.view?.findViewById<RecyclerView>(R.id.channels_fragment_recycler_view)!!
                    ),
                    ChannelItemDetailsLookup(
                        this@ChannelsFragment.view?.findViewById<RecyclerView>(R.id.channels_fragment_recycler_view)!!
                    ),
                    StorageStrategy.createStringStorage()
                ).build()
                selectionTracker.addObserver(getSelectionState())

                // The adapter receives the tracker through its searchQuery property.
                adapter.searchQuery = selectionTracker
            }
        }
    }
}

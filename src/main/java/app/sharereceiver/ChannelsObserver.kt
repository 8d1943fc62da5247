package app.sharereceiver

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.esa.engage.android.R

/**
 * Redraws the share target list when the share state changes: kind 0 (upload running or not)
 * redraws the sticky upload header, kind 1 (selected files) rebinds the channel rows.
 */
class ChannelsObserver(
    private val fragment: ChannelsFragment,
    private val kind: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            ChannelsFragment.DEFAULT_VALUE ->
                fragment.view?.findViewById<View>(R.id.channels_fragment_recycler_view)
                    ?.let { (it as RecyclerView).invalidateItemDecorations() }
            else -> if (fragment.view != null) fragment.channelsAdapter.notifyDataSetChanged()
        }
    }
}

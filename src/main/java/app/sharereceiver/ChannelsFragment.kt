/*
 * Shows the channel list inside the share-receiving screen, reusing ChannelListFragment but taking
 * its adapter and a sticky header decoration from the Koin scope. The host activity must be a
 * ShareReceiverActivity, because its shareViewModel is observed from onCreate. Setup runs in
 * lifecycle order: onCreate registers observers on uploading and selectedUris, then onViewCreated
 * adds the decoration once the list view exists.
 */
package app.sharereceiver

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import channellist.ChannelListFragment
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.home.channellist.ChannelsAdapter
import com.quaranix.messenger.android.feature.sharereceiver.ShareReceiverActivity
import com.quaranix.messenger.android.feature.sharereceiver.ShareReceiverChannelsAdapter
import org.koin.core.component.get

class ChannelsFragment : ChannelListFragment() {
  companion object {
    const val DEFAULT_VALUE = 0
  }

  /**
   * The cast is deferred until first use, and it throws if the fragment is hosted by any other
   * activity type.
   */
  private val shareReceiverActivity =
    lazy {
      activity as ShareReceiverActivity
    }

  /**
   * The base list is given the share-receiver adapter, resolved from the scope on first access.
   */
  override val channelsAdapter: ChannelsAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    scope.get<ShareReceiverChannelsAdapter>()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Both observers use the fragment as lifecycle owner, so they stay registered until the
    // fragment is destroyed, not just its view; each gets a distinct int, 0 here and 1 below.
    shareReceiverActivity.value.shareViewModel.uploading.observe(this, ChannelsObserver(this, DEFAULT_VALUE))
    shareReceiverActivity.value.shareViewModel.selectedUris.observe(this, ChannelsObserver(this, 1))
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    // The local lazy is read right away by addItemDecoration, so resolution happens here.
    val stickyHeaderDecoration by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
      scope.get<app.sharereceiver.StickyHeaderDecoration>()
    }

    (this.view?.findViewById<View>(R.id.channels_fragment_recycler_view) as RecyclerView)
      .addItemDecoration(stickyHeaderDecoration)
  }
}

/*
 * Builds the share-receiver channel adapter from scoped dependencies. The fragment serves as
 * lifecycle owner. The ShareReceiverViewModel comes from the hosting activity's store rather than
 * the fragment's, so the adapter works on the same state the activity and other activity-scoped
 * users see.
 */
package app.sharereceiver

import com.quaranix.messenger.android.feature.sharereceiver.ShareReceiverChannelsAdapter
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val adapterFactory: Scope.(parametersDefinition: ParametersHolder) -> ShareReceiverChannelsAdapter =
  {
    ShareReceiverChannelsAdapter(
      channelClickHandler = get(),
      lifecycleOwner = get<ChannelsFragment>(),
      imageLoader = get(),
      // view model shared with the hosting activity
      shareReceiverViewModel = get<ChannelsFragment>().requireActivity().getViewModel<ShareReceiverViewModel>(
        owner = {
          val activity = get<ChannelsFragment>().requireActivity()
          ViewModelOwner(activity, activity)
        }
      ),
      dayRenderer = get(),
      messageRenderer = get(),
      markwon = get()
    )
  }

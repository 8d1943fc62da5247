package app.sharereceiver

import com.quaranix.messenger.android.feature.sharereceiver.ShareReceiverChannelsAdapter
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.scope.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Getting the view model through the activity's store means the adapter sees the same selection
 * and upload state as the activity. requireActivity throws if the fragment is detached.
 */
val adapterFactory: Scope.(parametersDefinition: ParametersHolder) -> ShareReceiverChannelsAdapter =
  {
    ShareReceiverChannelsAdapter(
      shareToChannelClickedHandler = get(),
      fragment = get<ChannelsFragment>(),
      imageLoader = get(),
      // view model shared with the hosting activity
      viewModel = getViewModel<ShareReceiverViewModel>(
        owner = {
          val activity = get<ChannelsFragment>().requireActivity()
          ViewModelOwner(activity.viewModelStore, activity)
        }
      ),
      dateTimeRenderer = get(),
      messagePreviewRenderer = get(),
      markwon = get()
    )
  }

/*
 * Builds the handler run when a channel is picked as a share target. It resolves the fragment's
 * navigator, the activity-scoped ShareReceiverViewModel, the "DbScheduler" and "ApiDispatcher"
 * qualified dependencies and the hosting activity.
 */
package app.sharereceiver

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Arguments are positional; the three unqualified get() calls resolve by the types the constructor
 * expects at those positions.
 */
val scopedShareFactory: Scope.(parametersDefinition: ParametersHolder) -> ShareToChannelClickedHandler =
  {
    ShareToChannelClickedHandler(
      get<ChannelsFragment>().appNavigator,
      get(),
      get(),
      get<ChannelsFragment>().requireActivity().getViewModel<ShareReceiverViewModel>(
        // view model shared with the hosting activity
        owner = {
          val activity = get<ChannelsFragment>().requireActivity()
          ViewModelOwner(activity, activity)
        }
      ),
      get(
        named(
          "DbScheduler"
        )
      ),
      get(),
      get(
        named(
          "ApiDispatcher"
        )
      ),
      get<app.sharereceiver.ChannelsFragment>().requireActivity()
    )
  }

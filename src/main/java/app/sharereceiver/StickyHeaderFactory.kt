/*
 * Builds the sticky header decoration that ChannelsFragment adds to its list. It reads uploading
 * state from the ShareReceiverViewModel held in the activity's store.
 */
package app.sharereceiver

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val stickyHeaderDecorationFactory: Scope.(parametersDefinition: ParametersHolder) -> StickyHeaderDecoration =
  {
    StickyHeaderDecoration(
      context = get<app.sharereceiver.ChannelsFragment>().requireContext(),
      // activity's view model store, without a saved state registry
      viewModel = get<ChannelsFragment>().requireActivity().getViewModel<ShareReceiverViewModel>(
        owner = { ViewModelOwner(get<ChannelsFragment>().requireActivity(), null) }
      )
    )
  }

/*
 * Creates the list's layout manager with the fragment's context.
 */
package app.sharereceiver

import com.quaranix.messenger.android.ui.recyclerview.SmootherScrollingLinearLayoutManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Resolving this needs the fragment attached, since requireContext throws otherwise.
 */
val channelsLayoutManagerFactory: Scope.(parametersDefinition: ParametersHolder) -> SmootherScrollingLinearLayoutManager =
  {
    SmootherScrollingLinearLayoutManager(
      get<app.sharereceiver.ChannelsFragment>().requireContext()
    )
  }

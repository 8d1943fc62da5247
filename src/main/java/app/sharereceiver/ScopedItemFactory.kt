/*
 * Builds the MessagePreviewRenderer, resolving each of its three named arguments from the scope.
 */
package app.sharereceiver

import app.messaging.MessagePreviewRenderer
import com.quaranix.messenger.android.CoyoApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val scopedItemFactory: Scope.(parametersDefinition: ParametersHolder) -> MessagePreviewRenderer =
  {
    MessagePreviewRenderer(
      baseRenderer = get(),
      application = get(),
      contactUtils = get()
    )
  }

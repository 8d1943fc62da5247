/*
 * Builds the ShareReceiverViewModel from seven scope dependencies.
 */
package app.sharereceiver

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Arguments are positional, so their order must match the constructor; only the second is
 * qualified, by "DbDispatcher".
 */
val channelsViewModelFactory: Scope.(parametersDefinition: ParametersHolder) -> ShareReceiverViewModel =
  {
    ShareReceiverViewModel(
      get(),
      get(
        named(
          "DbDispatcher"
        )
      ),
      get(),
      get(),
      get(),
      get(),
      get()
    )
  }

package app.sharereceiver

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Despite its name, this builds a ChannelListViewModel. The three persistence arguments use
 * separately named "Db" bindings (scheduler, executor, dispatcher), and each must exist in the
 * graph.
 */
val shareReceiverViewModelFactory: Scope.(parametersDefinition: ParametersHolder) -> channellist.ChannelListViewModel =
  {
    channellist.ChannelListViewModel(
      mainScheduler = get(
        named(
          "MainScheduler"
        )
      ),
      repository = get(),
      contactDao = get(),
      sessionPreferences = get(),
      errorStateHandler = get(),
      channelDao = get(),
      persistenceFacade = get(),
      featureManager = get(),
      persistenceScheduler = get(
        named(
          "DbScheduler"
        )
      ),
      persistenceExecutor = get(
        named(
          "DbExecutor"
        )
      ),
      persistenceDispatcher = get(
        named(
          "DbDispatcher"
        )
      ),
      translationsProvider = get()
    )
  }

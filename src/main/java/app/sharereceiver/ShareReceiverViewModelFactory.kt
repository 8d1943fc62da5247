/*
 * Builds the ChannelListViewModel used by the share-receiving channel list, mostly by type.
 */
package app.sharereceiver

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Several dependencies share a type, so named qualifiers pick the right one: "MainScheduler" and
 * "DbScheduler" for schedulers, "DbExecutor" for the executor, and "DbDispatcher" for the
 * coroutine context.
 */
val shareReceiverViewModelFactory: Scope.(parametersDefinition: ParametersHolder) -> channellist.ChannelListViewModel =
  {
    channellist.ChannelListViewModel(
      mainScheduler = get(
        named(
          "MainScheduler"
        )
      ),
      channelsRepository = get(),
      contactDao = get(),
      sharedPrefsStorage = get(),
      viewModelErrorHandler = get(),
      channelDao = get(),
      coyoDatabase = get(),
      featureManager = get(),
      dbScheduler = get(
        named(
          "DbScheduler"
        )
      ),
      dbExecutor = get(
        named(
          "DbExecutor"
        )
      ),
      coroutineCtx = get(
        named(
          "DbDispatcher"
        )
      ),
      translationsRepository = get()
    )
  }

/*
 * Koin factory that builds a ChannelViewModel for one channel from the current scope. Values that
 * share a type are told apart by qualifier: the channel id by "ChannelId", the two schedulers by
 * "MainScheduler" and "DbScheduler", the executor by "DbExecutor" and the coroutine context by
 * "DbDispatcher"; every other dependency is resolved by type alone. The cache directory's absolute
 * path comes from the Android context registered with Koin rather than from a binding of its own.
 */
package app.channel.ui

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.core.qualifier.named
import app.cache.ChannelCache
import app.chat.storage.SessionPreferences
import app.core.ContactHelper
import app.core.UserSession
import app.database.dao.AbstractChannelRepository
import app.database.dao.AbstractUploadRepository
import app.database.dao.ContactRepositoryBase
import app.database.dao.MessageDaoWrapper
import app.errors2.ErrorStateHandler
import app.navigation2.FeatureManager
import app.repository.ChannelsRepository
import app.repository2.TranslationsProvider
import app.sync.FileTransferManager
import app.sync.ChannelRepository
import java.util.concurrent.Executor
import io.reactivex.Scheduler
import kotlin.coroutines.CoroutineContext
import org.koin.android.ext.koin.androidContext

/**
 * Arguments are passed by position, so their order must match ChannelViewModel's constructor
 * exactly; the two Scheduler arguments share a type, so swapping them would still compile. Each
 * lookup fails when the scope has no matching binding.
 */
val ChannelViewModelFactory = { scope: Scope, parameters: ParametersHolder ->
    ChannelViewModel(
        scope.get(String::class, named("ChannelId"), null) as String,
        scope.androidContext().cacheDir.absolutePath,
        scope.get(SessionPreferences::class, null, null) as SessionPreferences,
        scope.get(Scheduler::class, named("MainScheduler"), null) as Scheduler,
        scope.get(Scheduler::class, named("DbScheduler"), null) as Scheduler,
        scope.get(Executor::class, named("DbExecutor"), null) as Executor,
        scope.get(ErrorStateHandler::class, null, null) as ErrorStateHandler,
        scope.get(UserSession::class, null, null) as UserSession,
        scope.get(ChannelRepository::class, null, null) as ChannelRepository,
        scope.get(FileTransferManager::class, null, null) as FileTransferManager,
        scope.get(AbstractUploadRepository::class, null, null) as AbstractUploadRepository,
        scope.get(ChannelCache::class, null, null) as ChannelCache, scope.get(ContactHelper::class, null, null) as ContactHelper,
        scope.get(MessageDaoWrapper::class, null, null) as MessageDaoWrapper,
        scope.get(AbstractChannelRepository::class, null, null) as AbstractChannelRepository,
        scope.get(ContactRepositoryBase::class, null, null) as ContactRepositoryBase,
        scope.get(CoroutineContext::class, named("DbDispatcher"), null) as CoroutineContext,
        scope.get(FeatureManager::class, null, null) as FeatureManager,
        scope.get(ChannelsRepository::class, null, null) as ChannelsRepository,
        scope.get(TranslationsProvider::class, null, null) as TranslationsProvider)
}

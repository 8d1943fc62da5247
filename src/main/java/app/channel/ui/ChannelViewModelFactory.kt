package app.channel.ui

import app.analytics.QualifierFactory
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
import app.sync.AttachmentTransferManager
import app.sync.ChannelRepository
import jk.a_2
import mk.b_2
import java.util.concurrent.Executor

/**
 * Every dependency is resolved from the scope on each call; qualified entries must be registered
 * under exactly these names.
 */
val ChannelViewModelFactory = { scope: b_2, parameters: a_2 ->
    ChannelViewModel(
        scope.c(String::class, QualifierFactory.qualifier("ChannelId"), null) as String,
        d.e_2.b(scope).cacheDir.absolutePath,
        scope.c(SessionPreferences::class, null, null) as SessionPreferences,
        scope.c(pd.n_2::class, QualifierFactory.qualifier("MainScheduler"), null) as pd.n_2,
        scope.c(pd.n_2::class, QualifierFactory.qualifier("DbScheduler"), null) as pd.n_2,
        scope.c(Executor::class, QualifierFactory.qualifier("DbExecutor"), null) as Executor,
        scope.c(ErrorStateHandler::class, null, null) as ErrorStateHandler,
        scope.c(UserSession::class, null, null) as UserSession,
        scope.c(ChannelRepository::class, null, null) as ChannelRepository,
        scope.c(AttachmentTransferManager::class, null, null) as AttachmentTransferManager,
        scope.c(AbstractUploadRepository::class, null, null) as AbstractUploadRepository,
        scope.c(ChannelCache::class, null, null) as ChannelCache, scope.c(ContactHelper::class, null, null) as ContactHelper,
        scope.c(MessageDaoWrapper::class, null, null) as MessageDaoWrapper,
        scope.c(AbstractChannelRepository::class, null, null) as AbstractChannelRepository,
        scope.c(ContactRepositoryBase::class, null, null) as ContactRepositoryBase,
        scope.c(ze.g_2::class, QualifierFactory.qualifier("DbDispatcher"), null) as ze.g_2,
        scope.c(FeatureManager::class, null, null) as FeatureManager,
        scope.c(ChannelsRepository::class, null, null) as ChannelsRepository,
        scope.c(TranslationsProvider::class, null, null) as TranslationsProvider)
}

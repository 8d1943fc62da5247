package app.feed

import app.chat.storage.SessionPreferences
import app.core.ContactHelper
import app.core.UserSession
import app.database.dao.AbstractUploadRepository
import app.database.dao.ContactRepositoryBase
import app.database.dao.TimelineRepositoryBase
import app.database.dao.AbstractCommentRepository
import app.errors2.ErrorStateHandler
import app.persistence.dao.FileDao
import app.persistence.dao.ReactionDao
import app.repository.CommentableRepository
import app.repository.CommentsInteractor
import app.repository2.LikesRepository
import app.repository2.TranslationsProvider
import app.sync.AttachmentTransferManager
import app.sync.ChannelRepository
import app.sync.TopicSubscriptionManager
import app.wiki.WikiAppRepository
import kotlin.coroutines.CoroutineContext

/**
 * Builds the CommentsViewModel from the scope. The argument order must match its constructor
 * exactly, and two contexts are resolved by the "ApiDispatcher" and "MainDispatcher" qualifiers.
 */
object NewsViewModelDefinition : Function2<mk.b_2, jk.a_2, CommentsViewModel> {
    override fun invoke(scope: mk.b_2, params: jk.a_2): CommentsViewModel {
        val errorHandler = scope.c(ErrorStateHandler::class, null, null) as ErrorStateHandler
        val userSession = scope.c(UserSession::class, null, null) as UserSession
        val channelRepository = scope.c(ChannelRepository::class, null, null) as ChannelRepository
        val transferManager = scope.c(AttachmentTransferManager::class, null, null) as AttachmentTransferManager
        val contactHelper = scope.c(ContactHelper::class, null, null) as ContactHelper
        // API work runs on this context; the main context is passed separately for UI updates.
        val apiDispatcherCtx: CoroutineContext =
                scope.c(
                        CoroutineContext::class,
                        x8.k5_2.d("ApiDispatcher"),
                        null
                ) as CoroutineContext
        val mainDispatcherCtx: CoroutineContext =
                scope.c(
                        CoroutineContext::class,
                        x8.k5_2.d("MainDispatcher"),
                        null
                ) as CoroutineContext
        val subscriptionManager = scope.c(TopicSubscriptionManager::class, null, null) as TopicSubscriptionManager
        val sessionPreferences = scope.c(SessionPreferences::class, null, null) as SessionPreferences
        val commentsInteractor = scope.c(CommentsInteractor::class, null, null) as CommentsInteractor
        val likesRepository = scope.c(LikesRepository::class, null, null) as LikesRepository
        val contactRepository = scope.c(ContactRepositoryBase::class, null, null) as ContactRepositoryBase
        val uploadRepository = scope.c(AbstractUploadRepository::class, null, null) as AbstractUploadRepository
        val commentRepository = scope.c(AbstractCommentRepository::class, null, null) as AbstractCommentRepository
        val timelineRepository = scope.c(TimelineRepositoryBase::class, null, null) as TimelineRepositoryBase
        val reactionDao = scope.c(ReactionDao::class, null, null) as ReactionDao
        val wikiAppRepository = scope.c(WikiAppRepository::class, null, null) as WikiAppRepository
        val fileDao = scope.c(FileDao::class, null, null) as FileDao
        val translationsProvider = scope.c(TranslationsProvider::class, null, null) as TranslationsProvider
        val commentableRepository = scope.c(CommentableRepository::class, null, null) as CommentableRepository

        // params is not used; every dependency comes from the scope, and a missing binding fails
        // at this point.
        return CommentsViewModel(
                errorHandler,
                userSession,
                channelRepository,
                transferManager,
                contactHelper,
                apiDispatcherCtx,
                mainDispatcherCtx,
                subscriptionManager,
                sessionPreferences,
                commentsInteractor,
                likesRepository,
                contactRepository,
                uploadRepository,
                commentRepository,
                timelineRepository,
                reactionDao,
                wikiAppRepository,
                fileDao,
                translationsProvider,
                commentableRepository
                )
    }
}

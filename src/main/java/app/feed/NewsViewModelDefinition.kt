/*
 * Koin definition that builds a CommentsViewModel, resolving twenty dependencies from the given
 * scope and passing them to the constructor in a fixed order. A new view model is created on every
 * call. Each plain get throws if the scope holds no binding for that type, so all twenty must be
 * registered before the view model is requested.
 */
package app.feed

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named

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
import app.sync.FileTransferManager
import app.sync.ChannelRepository
import app.sync.TopicSubscriptionManager
import app.wiki.WikiAppRepository
import kotlin.coroutines.CoroutineContext

/**
 * Implementing Function2 of scope and parameters lets the object stand wherever Koin takes a
 * definition lambda.
 */
object NewsViewModelDefinition : Function2<Scope, ParametersHolder, CommentsViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): CommentsViewModel {
        // ErrorStateHandler is resolved without a qualifier, the same way
        // LikesRepositoryDefinition resolves it.
        val errorHandler = scope.get(ErrorStateHandler::class, null, null) as ErrorStateHandler
        val userSession = scope.get(UserSession::class, null, null) as UserSession
        val channelRepository = scope.get(ChannelRepository::class, null, null) as ChannelRepository
        val transferManager = scope.get(FileTransferManager::class, null, null) as FileTransferManager
        val contactHelper = scope.get(ContactHelper::class, null, null) as ContactHelper
        // Two CoroutineContext values are resolved here, told apart only by the "ApiDispatcher"
        // and "MainDispatcher" qualifiers.
        val apiDispatcherCtx: CoroutineContext =
                scope.get(
                        CoroutineContext::class,
                        named("ApiDispatcher"),
                        null
                ) as CoroutineContext
        // Same type as apiDispatcherCtx, so the compiler would not notice if the two were swapped
        // in the constructor call.
        val mainDispatcherCtx: CoroutineContext =
                scope.get(
                        CoroutineContext::class,
                        named("MainDispatcher"),
                        null
                ) as CoroutineContext
        val subscriptionManager = scope.get(TopicSubscriptionManager::class, null, null) as TopicSubscriptionManager
        val sessionPreferences = scope.get(SessionPreferences::class, null, null) as SessionPreferences
        val commentsInteractor = scope.get(CommentsInteractor::class, null, null) as CommentsInteractor
        val likesRepository = scope.get(LikesRepository::class, null, null) as LikesRepository
        val contactRepository = scope.get(ContactRepositoryBase::class, null, null) as ContactRepositoryBase
        val uploadRepository = scope.get(AbstractUploadRepository::class, null, null) as AbstractUploadRepository
        // AbstractCommentRepository is also resolved by LikesRepositoryDefinition; whether both
        // receive one instance depends on how the scope binds it.
        val commentRepository = scope.get(AbstractCommentRepository::class, null, null) as AbstractCommentRepository
        val timelineRepository = scope.get(TimelineRepositoryBase::class, null, null) as TimelineRepositoryBase
        val reactionDao = scope.get(ReactionDao::class, null, null) as ReactionDao
        val wikiAppRepository = scope.get(WikiAppRepository::class, null, null) as WikiAppRepository
        val fileDao = scope.get(FileDao::class, null, null) as FileDao
        val translationsProvider = scope.get(TranslationsProvider::class, null, null) as TranslationsProvider
        val commentableRepository = scope.get(CommentableRepository::class, null, null) as CommentableRepository

        // The arguments are positional, in the order they were resolved; since most types differ,
        // a mismatch fails to compile, except between the two coroutine contexts.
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

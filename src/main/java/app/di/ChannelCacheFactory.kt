package app.di

import app.analytics.QualifierFactory
import app.chat.storage.SessionPreferences
import app.errors2.ErrorStateHandler
import app.persistence.dao.AttachmentDao
import app.repository2.FileDetailsRepositoryImpl
import app.repository2.LikesRepository
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import coroutines.CoroutineContext
import injection.Scope
import parameters.ParametersHolder

/**
 * A Kotlin lambda function of the type (Scope, ParametersHolder) -> FileDetailsRepositoryImpl,
 * used to create a FileDetailsRepositoryImpl instance.
 */
val ChannelCacheFactory: Function2<Scope, ParametersHolder, FileDetailsRepositoryImpl> =
    { scope, _ ->
        FileDetailsRepositoryImpl(
            apiInterface = scope.get(CoyoApiInterface::class),
            sessionPreferences = scope.get(SessionPreferences::class),
            errorStateHandler = scope.get(ErrorStateHandler::class),
            likesRepository = scope.get(LikesRepository::class),
            coyoDatabase = scope.get(CoyoMemoryDatabase::class),
            attachmentDao = scope.get(AttachmentDao::class),
            fetchDispatcher = scope.get(CoroutineContext::class, QualifierFactory.named("ApiDispatcher"))
        )
    }

package app.di

import app.analytics.QualifierFactory
import app.chat.storage.SessionPreferences
import app.errors2.ErrorStateHandler
import app.persistence.dao.AttachmentDao
import app.repository2.FileDetailsRepository
import app.repository2.LikesRepository
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import kotlin.coroutines.CoroutineContext
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * A Kotlin lambda function of the type (Scope, ParametersHolder) -> FileDetailsRepository,
 * used to create a FileDetailsRepository instance.
 */
val ChannelCacheFactory: Function2<Scope, ParametersHolder, FileDetailsRepository> =
    { scope, _ ->
        FileDetailsRepository(
            apiInterface = scope.get(CoyoApiInterface::class),
            sessionPreferences = scope.get(SessionPreferences::class),
            errorStateHandler = scope.get(ErrorStateHandler::class),
            likesRepository = scope.get(LikesRepository::class),
            coyoDatabase = scope.get(CoyoMemoryDatabase::class),
            attachmentDao = scope.get(AttachmentDao::class),
            fetchDispatcher = scope.get(CoroutineContext::class, QualifierFactory.named("ApiDispatcher"))
        )
    }

package app.di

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
import org.koin.core.qualifier.named

/**
 * A Kotlin lambda function of the type (Scope, ParametersHolder) -> FileDetailsRepository,
 * used to create a FileDetailsRepository instance.
 */
val ChannelCacheFactory: Function2<Scope, ParametersHolder, FileDetailsRepository> =
    { scope, _ ->
        FileDetailsRepository(
            apiInterface = scope.get<CoyoApiInterface>(),
            sharedPrefsStorage = scope.get<SessionPreferences>(),
            errorHandler = scope.get<ErrorStateHandler>(),
            likesRepository = scope.get<LikesRepository>(),
            memoryDatabase = scope.get<CoyoMemoryDatabase>(),
            realAttachmentDao = scope.get<AttachmentDao>(),
            coroutineCtx = scope.get<CoroutineContext>(named("ApiDispatcher"))
        )
    }

/*
 * Supplies a factory lambda that builds a WikiAppRepository from six dependencies looked up in the
 * current scope, passed in the constructor's order.
 */
package app.feed

import app.chat.storage.SessionPreferences
import app.errors2.ErrorStateHandler
import app.repository.CommentsInteractor
import app.wiki.WikiAppRepository
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import kotlin.coroutines.CoroutineContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * The ParametersHolder is ignored, and each lookup is by class alone except the CoroutineContext,
 * which must be registered under the name ApiDispatcher or that get call fails.
 */
internal val ApiRepositoryDefinition: Scope.(ParametersHolder) -> WikiAppRepository =
    { _ -> WikiAppRepository(get(CoyoApiInterface::class, null, null),  get(CoyoMemoryDatabase::class, null, null),
        get(SessionPreferences::class, null, null), get(CommentsInteractor::class, null, null),
        get(CoroutineContext::class, named("ApiDispatcher"), null), get(ErrorStateHandler::class, null, null)) }

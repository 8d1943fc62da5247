package app.feed

import app.analytics.QualifierFactory
import app.chat.storage.SessionPreferences
import app.errors2.ErrorStateHandler
import app.repository.CommentsInteractor
import app.wiki.WikiAppRepository
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase

/**
 * Each constructor argument is resolved by type alone except the dispatcher, which needs the named
 * qualifier to pick the API dispatcher.
 */
internal val ApiRepositoryDefinition: mk.b.(jk.a) -> WikiAppRepository =
    { _ -> WikiAppRepository(c(CoyoApiInterface::class, null, null),  c(CoyoMemoryDatabase::class, null, null),
        c(SessionPreferences::class, null, null), c(ErrorStateHandler::class, null, null),
        c(ze.g::class, QualifierFactory.named("ApiDispatcher"), null), c(CommentsInteractor::class, null, null)) }

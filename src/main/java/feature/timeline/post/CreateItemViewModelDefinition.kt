package feature.timeline.post

import app.core.UserSession
import app.errors2.ErrorStateHandler
import app.repository.LinkPreviewInteractor
import app.repository.TimelineInteractor
import app.repository2.TranslationsProvider
import app.sync.ChannelRepository
import app.database.dao.AbstractUploadRepository
import com.quaranix.messenger.android.feature.home.timeline.createitem.CreateItemViewModel
import jk.a_2
import kotlin.coroutines.CoroutineContext
import mk.b_2
import app.analytics.k5_2

/**
 * Builds the create-item view model; argument order must match the constructor, which differs from
 * fetch order.
 */
object CreateItemViewModelDefinition : (b_2, a_2) -> CreateItemViewModel {
    override fun invoke(scope: b_2, params: a_2): CreateItemViewModel {
        // The sender id is fetched with c and cast to a non-null String, while name and type use d
        // and allow null.
        val senderId = scope.c(String::class, k5_2.d("senderId"),
                null) as String
        val senderName = scope.d(String::class, k5_2.d("senderName"), null) as String?
        val interactor = scope.c(TimelineInteractor::class, null, null) as TimelineInteractor
        // The view model receives the dispatcher qualified as the API one.
        val dispatcher = scope.c(
            CoroutineContext::class, k5_2.d("ApiDispatcher"),
            null
        ) as CoroutineContext
        val linkPreviewInteractor = scope.c(LinkPreviewInteractor::class, null, null)
                as LinkPreviewInteractor
        val handler = scope.c(ErrorStateHandler::class, null, null) as ErrorStateHandler
        val repository = scope.c(ChannelRepository::class, null, null) as ChannelRepository
        val uploads = scope.c(AbstractUploadRepository::class, null, null)
                as AbstractUploadRepository
        val session = scope.c(UserSession::class, null, null) as UserSession
        val provider = scope.c(TranslationsProvider::class, null, null) as TranslationsProvider
        return CreateItemViewModel(
            senderId,
            senderName,
            interactor,
            handler,
            dispatcher,
            repository,
            uploads,
            session,
            linkPreviewInteractor,
            provider,
            scope.d(String::class, k5_2.d("timelineType"), null) as String?
        )
    }
}

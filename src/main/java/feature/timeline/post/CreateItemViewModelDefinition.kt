/*
 * Assembles the view model for creating a timeline item by resolving each dependency from the Koin
 * scope and passing them to its constructor. A "senderId" String must be registered. senderName
 * and timelineType are optional and arrive as null when no definition exists.
 */
package feature.timeline.post

import app.core.UserSession
import app.errors2.ErrorStateHandler
import app.repository.LinkPreviewInteractor
import app.repository.TimelineInteractor
import app.repository2.TranslationsProvider
import app.sync.ChannelRepository
import app.database.dao.AbstractUploadRepository
import com.quaranix.messenger.android.feature.home.timeline.createitem.CreateTimelineItemViewModel
import org.koin.core.parameter.ParametersHolder
import kotlin.coroutines.CoroutineContext
import org.koin.core.scope.Scope
import org.koin.core.qualifier.named

object CreateItemViewModelDefinition : (Scope, ParametersHolder) -> CreateTimelineItemViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): CreateTimelineItemViewModel {
        // get fails when no matching definition is registered, so creating the view model requires
        // a "senderId" String in this scope.
        val senderId = scope.get(String::class, named("senderId"),
                null) as String
        // getOrNull yields null instead of failing when no "senderName" definition is found; the
        // same holds for "timelineType" below.
        val senderName = scope.getOrNull(String::class, named("senderName"), null) as String?
        val interactor = scope.get(TimelineInteractor::class, null, null) as TimelineInteractor
        // The "ApiDispatcher" qualifier selects one CoroutineContext binding;
        // TimelineRepositoryDefinition asks for a different one, "DbDispatcher".
        val dispatcher = scope.get(
            CoroutineContext::class, named("ApiDispatcher"),
            null
        ) as CoroutineContext
        val linkPreviewInteractor = scope.get(LinkPreviewInteractor::class, null, null)
                as LinkPreviewInteractor
        val handler = scope.get(ErrorStateHandler::class, null, null) as ErrorStateHandler
        val repository = scope.get(ChannelRepository::class, null, null) as ChannelRepository
        val uploads = scope.get(AbstractUploadRepository::class, null, null)
                as AbstractUploadRepository
        val session = scope.get(UserSession::class, null, null) as UserSession
        val provider = scope.get(TranslationsProvider::class, null, null) as TranslationsProvider
        // Arguments follow the constructor's order, not the order of the lookups above: handler
        // comes before dispatcher, and linkPreviewInteractor comes near the end. senderId,
        // senderName and the timeline type are all Strings, so swapping them would still compile.
        return CreateTimelineItemViewModel(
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
            scope.getOrNull(String::class, named("timelineType"), null) as String?
        )
    }
}

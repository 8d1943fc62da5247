package feature.timeline.post

import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.ToastShower
import com.quaranix.messenger.android.feature.home.timeline.createitem.CreateTimelineItemActivity
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Module scoped to CreateTimelineItemActivity; every binding below lives only in that scope.
 */
val TimelineModules: Module = module {
    scope(TypeQualifier(CreateTimelineItemActivity::class)) {
        // The view model is a factory, so each lookup builds a new instance; the rest are single per
        // scope.
        viewModel(null, CreateItemViewModelDefinition)
        // The sender id, name and type use plain named qualifiers; the view model looks all three
        // up by those names.
        scoped(named("senderId"), SenderIdProvider)
        scoped(named("senderName"), SenderNameProvider)
        scoped(named("timelineType"), TimelineTypeProvider)
        // Two LinearLayoutManager bindings exist, so lookups must give the AttachmentsLayoutManager or
        // LinkPreviewsLayoutManager qualifier.
        // The attachments definition is also bound with LinearLayoutManager as an extra type, unlike
        // the link preview one.
        scoped(named("AttachmentsLayoutManager"), AttachmentsLayoutManagerDefinition) bind
            LinearLayoutManager::class
        scoped(null, TimelineDataDefinition)
        scoped(null, LinkPreviewDefinition)
        scoped(named("LinkPreviewsLayoutManager"), LinkPreviewsLayoutManagerDefinition)
        // Registered as ToastShower though the factory returns ToastPresenter, so consumers ask for
        // ToastShower.
        scoped<ToastShower>(null, MentionSuggestionsDefinition)
        scoped(null, TimelineRepositoryDefinition)
    }
}

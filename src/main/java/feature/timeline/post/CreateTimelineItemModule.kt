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
 * The definitions of TimelineModules.kt in Koin 3.1.6's DSL (that file builds Koin 3.0's
 * BeanDefinitions by hand). Scoped to CreateTimelineItemActivity; every binding lives only in
 * that scope.
 */
val createTimelineItemModule: Module = module {
    scope(TypeQualifier(CreateTimelineItemActivity::class)) {
        // The view model is a factory, so each lookup builds a new instance; the rest are single
        // per scope.
        viewModel(null, CreateItemViewModelDefinition)
        // The view model looks the sender id, name and type up by these names.
        scoped(named("senderId"), SenderIdProvider)
        scoped(named("senderName"), SenderNameProvider)
        scoped(named("timelineType"), TimelineTypeProvider)
        // Two LinearLayoutManager bindings exist, so lookups must give the
        // AttachmentsLayoutManager or LinkPreviewsLayoutManager qualifier. The attachments one is
        // also bound with LinearLayoutManager as an extra type.
        scoped(named("AttachmentsLayoutManager"), AttachmentsLayoutManagerDefinition) bind
            LinearLayoutManager::class
        scoped(null, TimelineDataDefinition)
        scoped(null, LinkPreviewDefinition)
        scoped(named("LinkPreviewsLayoutManager"), LinkPreviewsLayoutManagerDefinition)
        // Registered as ToastShower though the factory returns ToastPresenter.
        scoped<ToastShower>(null, MentionSuggestionsDefinition)
        scoped(null, TimelineRepositoryDefinition)
    }
}

/*
 * Koin declarations scoped to ReportItemActivity, covering its view model and a String timeline
 * item id.
 */
package app.report

import com.quaranix.messenger.android.feature.home.timeline.reportitem.ReportItemActivity
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.ModuleDeclaration

val ReportModuleConfig: ModuleDeclaration = {
    scope<ReportItemActivity>({
        viewModel<ReportItemViewModel>(definition = ReportViewModelFactory)

        // The qualifier tells this String apart from other String definitions.
        val timelineItemIdQualifier = named("TimelineItemId")
        scoped(qualifier = timelineItemIdQualifier, definition = TimelineItemIdProvider)
    })
}

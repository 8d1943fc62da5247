/*
 * Koin definition building ReportItemViewModel, with its coroutine context from the definition
 * named ApiDispatcher.
 */
package app.report

import org.koin.core.definition.Definition
import org.koin.core.qualifier.named

val ReportViewModelFactory: Definition<ReportItemViewModel> = {
    ReportItemViewModel(
        timelineInteractor = get(),
        coroutineCtx = get(named("ApiDispatcher")),
        translationsRepository = get()
    )
}

/*
 * Marks the view model as loading and resolves the content language. It then collects the widget
 * repository's flow for the app on the IO dispatcher, and a collector publishes each resource's
 * data to the view model.
 */
package app.ui.observers

import app.repository2.Resource
import app.widgets.WidgetEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn

/**
 * Loads the content app widgets and publishes them once a resource carries data
 */
class RefreshContentAppWidgetsAction(
    private val viewModel: ContentAppViewModel,
    private val forceRefresh: Boolean
) {

    class ContentAppWidgetsCollector(private val viewModel: ContentAppViewModel) :
        FlowCollector<Resource<List<WidgetEntry>>> {
        override suspend fun emit(value: Resource<List<WidgetEntry>>) {
            // Resources without data are skipped, so isLoading stays true until the first emission
            // that carries data.
            value.data?.let {
                viewModel.contentWidgets.postValue(it)
                viewModel.isLoading.postValue(false)
            }
        }
    }

    /**
     * Suspends until the repository flow completes, because collect returns only then.
     */
    suspend operator fun invoke() {

        viewModel.isLoading.postValue(true)
        // Null here asks the repository for content without a specific language.
        val language = viewModel.getLanguageForContentApp()

        viewModel.appId?.let {
            viewModel.widgetRepository.getStringFlow(
                it,
                "app-content",
                "app",
                forceRefresh,
                language,
            ).flowOn(
                Dispatchers.IO,
            ).collect(ContentAppWidgetsCollector(viewModel))
        }
    }
}

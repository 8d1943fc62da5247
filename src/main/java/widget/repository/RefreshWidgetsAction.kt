/*
 * Builds the refresh flow for one widget key: Loading comes first, then either the stored list as
 * Success or a network fetch whose response ResponseCollector saves or reports.
 */
package widget.repository

import app.repository2.Resource
import app.widgets.WidgetEntry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.Dispatchers
import app.model.Widget
import retrofit2.Response

internal fun WidgetRepositoryImpl.refreshWidgets(
    widgetKey: String,
    force: Boolean,
    parentId: String,
    networkId: String,
    parentType: String,
    layoutKey: String?
): Flow<Resource<List<WidgetEntry>>> = flow {
    emit(Resource.Loading())

    // A null first value counts as cached, so without force no fetch happens; only an empty list
    // triggers one.
    val cachedData = streamWidget(widgetKey).first()
    // Fetch only when forced or when the cache holds an empty list
    if (!force && cachedData?.isEmpty() != true) {
        emitAll(CacheFlow(streamWidget(widgetKey)))
    } else {
        // This Loading carries the stale cache, which may be null or empty, so it can be shown
        // while the fetch runs.
        emit(Resource.Loading(cachedData))
        flow<Response<List<Widget>>> {
            FetchWidgetsFlow(
                this@refreshWidgets,
                layoutKey,
                networkId,
                parentId,
                parentType,
                this
            ).invoke()
        }.flowOn(Dispatchers.IO).collect(ResponseCollector(this@flow, this@refreshWidgets, widgetKey))
    }
}

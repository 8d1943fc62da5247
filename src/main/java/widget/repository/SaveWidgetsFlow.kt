/*
 * Stores the given widgets through the widget DAO when collected, then emits the same list.
 */
package widget.repository

import app.model.Widget
import kotlinx.coroutines.flow.flow

class SaveWidgetsFlow(
    private val repository: WidgetRepositoryImpl,
    private val widgets: List<Widget>
) {

    operator fun invoke() = flow {
        repository.widgetDao.upsertAll(widgets)
        emit(widgets)
    }
}

package widget.repository

import app.model.Widget
import app.widgets.WidgetEntry
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * Runs the block in the caller's coroutine and returns its result. It stays in the caller's context,
 * as a flow may emit only there; the widget fetch reaches the IO dispatcher through flowOn
 * (refreshWidgets).
 */
internal suspend fun <T> io(block: suspend CoroutineScope.() -> T): T = coroutineScope(block)

/** The widget's id, under the name the repository code reads it by. */
internal val Widget.widgetId: String
    get() = id

/** The entry's settings, under the name the repository code reads them by. */
internal val WidgetEntry.widgetSettings: WidgetSettings
    get() = settings

package widget.repository

import app.model.Widget
import app.widgets.WidgetEntry
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs the block on the IO dispatcher and returns its result. */
internal suspend fun <T> io(block: suspend CoroutineScope.() -> T): T = withContext(Dispatchers.IO, block)

/** The widget's id, under the name the repository code reads it by. */
internal val Widget.widgetId: String
    get() = id

/** The entry's settings, under the name the repository code reads them by. */
internal val WidgetEntry.widgetSettings: WidgetSettings
    get() = settings

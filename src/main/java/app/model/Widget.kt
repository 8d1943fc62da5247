package app.model

import com.quaranix.messenger.android.io.persistence.data.WidgetSettings
import com.quaranix.messenger.android.io.persistence.data.WidgetType

/**
 * Widget attached to a parent identified by id and type, placed in a slot and ordered by priority.
 */
data class Widget(
    val id: String,
    val parentId: String,
    val parentType: String,
    val key: WidgetType,
    val slot: String,
    val priority: Int,
    val settings: WidgetSettings
)

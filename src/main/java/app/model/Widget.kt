/*
 * Read-only record placing a typed widget, with its settings, into a named slot under a parent
 * identified by id and type, ranked by an Int priority.
 */
package app.model

import com.quaranix.messenger.android.io.persistence.data.WidgetSettings
import com.quaranix.messenger.android.io.persistence.data.WidgetType

data class Widget(
    @JvmField
    val id: String,
    @JvmField
    val parentId: String,
    @JvmField
    val parentType: String,
    @JvmField
    val key: WidgetType,
    @JvmField
    val slot: String,
    @JvmField
    val priority: Int,
    @JvmField
    val settings: WidgetSettings
)

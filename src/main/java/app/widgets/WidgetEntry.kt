package app.widgets

import app.navigation2.ContentAppUiModel
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings
import com.quaranix.messenger.android.io.persistence.data.WidgetType

/**
 * Only id, key, settings and uiModel are kept as properties; parentId, slot and index are accepted
 * but not stored.
 */
class WidgetEntry(
    // Widget id
    val id: String,
    // Parent id
    parentId: String,
    // Widget type
    val key: WidgetType,
    // Widget slot
    slot: String,
    // Widget index
    index: Int,
    // Widget settings
    val settings: WidgetSettings,
    // Widget ui model
    val uiModel: WidgetUiModel?
):ContentAppUiModel

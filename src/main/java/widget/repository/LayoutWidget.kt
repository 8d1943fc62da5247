package widget.repository

import com.quaranix.messenger.android.io.model.receive.WidgetResponse
import com.quaranix.messenger.android.io.model.receive.WidgetSettingsResponse

/**
 * One widget of a layout response with its fields held as plain values, so the mapping in
 * [FetchWidgetsFlow] can match on the settings' type. A layout widget always carries id, key, slot
 * and settings.
 */
class LayoutWidget(response: WidgetResponse) {
    val id: String = response.id!!
    val key: String = response.key!!
    val slot: String = response.slot!!
    val priority: Int = response.priority
    val settings: WidgetSettingsResponse = response.settings!!
}

/*
 * Pairs an app and widget id with an optional file list and app response, compared and hashed by
 * all four values.
 */
package app.model

import com.quaranix.messenger.android.io.model.receive.AppResponse
import com.quaranix.messenger.android.io.persistence.data.FileDetails

class LatestFiles(
        val appId: String,
        val widgetId: String,
        val files: List<FileDetails>?,
        val app: AppResponse?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LatestFiles) return false

        if (appId != other.appId) return false
        if (widgetId != other.widgetId) return false
        // List equality matches element by element in order, so the same files in another order
        // count as different; null equals only null.
        if (files != other.files) return false
        if (app != other.app) return false

        return true
    }

    override fun hashCode(): Int {
        var result = appId.hashCode()
        result = 31 * result + widgetId.hashCode()
        result = 31 * result + (files?.hashCode() ?: 0)
        result = 31 * result + (app?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LatestFiles(appId=$appId, widgetId=$widgetId, files=$files, app=$app)"
    }

}

package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import app.model.LatestFiles
import com.quaranix.messenger.android.io.persistence.data.FileDetails
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Serializable lets this response be stored or passed whole; its nested types must stay
 * serializable too.
 */
@Keep
@JsonClass(generateAdapter = true)
data class LatestFilesResponse(
    val app: AppResponse,
    val documents: List<FileDetails>
) : Serializable {

    /**
     * The id argument becomes widgetId, while LatestFiles.appId comes from the app, so two widgets on
     * one app share that id.
     */
    fun toLatestFiles(id: String): LatestFiles {
        return LatestFiles(
            appId = app.id, widgetId = id, files = this.documents, app = this.app)
    }
}

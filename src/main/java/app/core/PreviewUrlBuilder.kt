package app.core

import android.net.Uri
import app.chat.storage.SessionPreferences
import app.sync.PreviewManager
import app.ui3.isImageMimeType

class PreviewUrlBuilder(
    private val storage: SessionPreferences,
    private val previewManager: PreviewManager
) {

    /**
     * Builds content url for given path with optional format.
     *
     * @param url path appended to the domain.
     * @param format key whose capabilities are searched for an image mime type, which is then used as format.
     * When not provided no format is added.
     * @param kind value of the "type" query parameter, omitted when null.
     * @return uri to get content from.
     */
    fun buildPreviewUrl(
        url: String,
        format: String? = null,
        kind: String? = "L"
    ): String {
        // With no format key, or no image mime type among its capabilities, the format parameter
        // is left out.
        val previewFormat = when (format) {
            null -> ""
            else -> previewManager.getCapabilitiesForType(format).find { it.isImageMimeType() } ?: ""
        }

        // The path is appended directly after the domain, so it must start with a slash; type is
        // appended before format.
        val uriBuilder = Uri.parse("https://${storage.domain}$url")
            .buildUpon()
            .apply { kind?.let { appendQueryParameter("type", it) } }

        if (!previewFormat.isBlank()) {
            uriBuilder.appendQueryParameter("format", previewFormat)
        }

        return uriBuilder.build().toString()
    }
}

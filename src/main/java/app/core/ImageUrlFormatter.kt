package app.core

import android.content.Context
import app.chat.storage.SessionPreferences

/**
 * Turns the server's image and avatar paths into absolute URLs on the signed-in domain.
 */
class ImageUrlFormatter(
    private val context: Context,
    private val storage: SessionPreferences
) {

    /**
     * A path starting with "/" gets "https://<domain>" in front; an absolute URL is returned as is.
     */
    fun formatUrl(url: String): String = url.toAbsoluteUrl(storage.domain)
}

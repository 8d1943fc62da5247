package app.core

import android.content.ContentResolver
import android.net.Uri
import android.webkit.MimeTypeMap
import java.net.URI

/**
 * Reads what the app needs to know about a file shared to it by address: its MIME type, as the
 * providing app declares it or, failing that, as its file name's extension suggests.
 */
class UriHelper {

    fun getMimeType(contentResolver: ContentResolver, uri: URI): String? {
        val androidUri = Uri.parse(uri.toString())
        return contentResolver.getType(androidUri)
            ?: MimeTypeMap.getFileExtensionFromUrl(uri.toString())
                ?.takeIf { it.isNotEmpty() }
                ?.let { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it.lowercase()) }
    }
}

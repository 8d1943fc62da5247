package app.sync

import android.webkit.MimeTypeMap

/**
 * Guesses MIME types from file names and file extensions from MIME types, through the platform's
 * MimeTypeMap.
 */
class MimeTypeResolver {

    /**
     * The MIME type for a file path or uri by its extension, or null when it is not known. An .m4a
     * (the MPEG-4 audio of voice recordings) is audio/x-m4a, which AttachmentTypeResolver takes for
     * a voice message; the platform map would give audio/mpeg.
     */
    fun resolve(uri: String?): String? {
        val extension = MimeTypeMap.getFileExtensionFromUrl(uri.orEmpty()).lowercase()
        if (extension == "m4a") return "audio/x-m4a"
        return if (extension.isBlank()) null else MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
    }

    /** The usual extension for a MIME type, or null when it is not known. */
    fun guessExtension(mimeType: String?): String? =
        mimeType?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) }

    /** The usual extension for a MIME type, "bin" when it is not known. */
    fun extensionFor(mimeType: String?): String = guessExtension(mimeType) ?: "bin"
}

/*
 * Serves files through FileProvider but replaces the generic octet-stream MIME type by reading the
 * file's image header. getType first asks the superclass. Only when that gives
 * application/octet-stream does it open the file read-only, let Glide's header parser classify the
 * bytes, and map GIF, JPEG, PNG or WebP to a type through the platform extension table. Any other
 * result, or any failure, falls back to the superclass answer.
 */
package com.quaranix.messenger.android.feature

import android.net.Uri
import android.text.TextUtils
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser
import java.io.FileInputStream

class ImageTypeFileProvider: FileProvider() {

    private val headerParser: ImageHeaderParser = DefaultImageHeaderParser()

    override fun getType(uri: Uri): String? {
        val type = super.getType(uri)

        // TextUtils.equals also accepts a null type, which counts as different here and is
        // returned unchanged.
        if(!TextUtils.equals(type, "application/octet-stream")) {
            return type // use provided type
        }

        try {
            // get file descriptor
            openFile(uri, "r")?.use { parcelFileDescriptor ->
                // read the image header to detect the real type
                FileInputStream(parcelFileDescriptor.fileDescriptor).use { inputStream ->
                    val imageType = headerParser.getType(inputStream)
                    when (imageType) {
                        ImageHeaderParser.ImageType.GIF ->
                            return MimeTypeMap.getSingleton().getMimeTypeFromExtension("gif")
                        ImageHeaderParser.ImageType.JPEG ->
                            return MimeTypeMap.getSingleton().getMimeTypeFromExtension("jpg")
                        // Alpha and non-alpha variants share one MIME type: PNG_A and PNG both map
                        // through the "png" extension.
                        ImageHeaderParser.ImageType.PNG_A, ImageHeaderParser.ImageType.PNG ->
                            return MimeTypeMap.getSingleton().getMimeTypeFromExtension("png")
                        ImageHeaderParser.ImageType.WEBP_A, ImageHeaderParser.ImageType.WEBP ->
                            return MimeTypeMap.getSingleton().getMimeTypeFromExtension("webp")
                        else -> {
                            // not a recognized image type. so use provided type
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // return super's type as a fallback
        return type
    }
}

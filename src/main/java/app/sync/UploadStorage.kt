/*
 * Creates the uploads folder under the app cache directory when it is absent, including any
 * missing parent folders.
 */
package app.sync

import android.app.Application
import android.content.ContentResolver
import app.core.UserSession
import java.io.File

class UploadStorage(
  val contentResolver: ContentResolver,
  val application: Application,
  val uniqueable: UserSession,
  val mimeTypeGuesser: MimeTypeResolver
) {

  fun ensureUploadDirectory() {
    // Check Dir availability
    val uploadDir = File(
        arrayOf(
            application.cacheDir,
        File.separator,
        "uploads${File.separator}"
    ).joinToString(""))

    // File drops the trailing separator from the path, so this checks cacheDir/uploads.
    if(!uploadDir.exists()) uploadDir.mkdirs()
  }
}

/*
 * Maps a MIME type or a file name to an AttachmentType through two independent lookups held in a
 * companion object, so callers use them without an instance. The MIME lookup first checks fixed
 * lists of office, PDF and zip types, then a voice-message pattern, then broad prefixes. The name
 * lookup uses only the text after the last dot. Both end in a catch-all branch (FILE or UNKNOWN),
 * so neither returns null, even for null input.
 */
package attachments

import app.ui3.isImageMimeType
import com.quaranix.messenger.android.io.model.AttachmentType
import java.util.Locale

class AttachmentTypeResolver {
  companion object {
    /**
     * These lists are matched by exact, case-sensitive membership, so a value such as
     * "application/PDF" is not found here and falls through to the later branches.
     */
    val excelMimeTypes = listOf(
        "application/vnd.ms-excel",
        "application/vnd.ms-excel.addin.macroEnabled.12",
        "application/vnd.ms-excel.sheet.binary.macroEnabled.12",
        "application/vnd.ms-excel.sheet.macroEnabled.12",
        "application/vnd.ms-excel.template.macroEnabled.12",
        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
        "application/vnd.openxmlformats-officedocument.spreadsheetml.template"
    )

    val powerpointMimeTypes = listOf(
        "application/vnd.ms-powerpoint",
        "application/vnd.ms-powerpoint.addin.macroEnabled.12",
        "application/vnd.ms-powerpoint.presentation.macroEnabled.12",
        "application/vnd.ms-powerpoint.slideshow.macroEnabled.12",
        "application/vnd.ms-powerpoint.template.macroEnabled.12",
        "application/vnd.openxmlformats-officedocument.presentationml.presentation",
        "application/vnd.openxmlformats-officedocument.presentationml.slideshow",
        "application/vnd.openxmlformats-officedocument.presentationml.template"
    )

    val wordMimeTypes = listOf(
        "application/msword",
        "application/vnd.ms-word.document.macroEnabled.12",
        "application/vnd.ms-word.template.macroEnabled.12",
        "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
        "application/vnd.openxmlformats-officedocument.wordprocessingml.template"
    )

    val zipMimeTypes = listOf("application/zip")
    val pdfMimeTypes = listOf("application/pdf")

    /**
     * matches() must cover the whole string, so "audio/x-m4a" and "audio/m4a" match, but
     * "audio/mpeg" does not.
     */
    val voiceMessageRegex = Regex("audio/.*m4a")

    /**
     * Branch order decides overlaps: the voice pattern runs before the generic "audio" prefix, or
     * every m4a recording would come out as AUDIO. A null mimeType fails every `in` test and every
     * safe call, and so ends up as FILE.
     */
    fun getAttachmentTypeByMimeType(mimeType: String?): AttachmentType {
      return when {
        mimeType in excelMimeTypes -> AttachmentType.EXCEL

        mimeType in powerpointMimeTypes -> AttachmentType.POWERPOINT

        mimeType in wordMimeTypes -> AttachmentType.WORD

        mimeType in pdfMimeTypes -> AttachmentType.PDF

        mimeType in zipMimeTypes -> AttachmentType.FILE

        mimeType?.matches(voiceMessageRegex) == true -> AttachmentType.VOICE_MESSAGE

        mimeType?.startsWith("audio") == true -> AttachmentType.AUDIO

        mimeType?.isImageMimeType() == true -> AttachmentType.IMAGE

        mimeType?.startsWith("video") == true -> AttachmentType.VIDEO

        mimeType?.startsWith("plain") == true -> AttachmentType.PLAIN

        else -> AttachmentType.FILE
      }
    }

    fun getAttachmentTypeByExtension(fileName: String?): AttachmentType {
      // The "" default means a name with no dot, such as "README", or with a trailing dot, such as
      // "file.", yields "" and so UNKNOWN. "Report.PDF" becomes "pdf", and a null name gives a
      // null extension, which is also UNKNOWN.
      val fileExtension = fileName?.substringAfterLast('.', "")?.lowercase(Locale.getDefault())

      // Only the final extension counts: "archive.tar.zip" gives ZIP, and "photo.jpg.txt" gives
      // TEXT.
      return when (fileExtension) {
        "numbers" -> AttachmentType.NUMBERS

        "pages" -> AttachmentType.PAGES

        "key" -> AttachmentType.KEY_NOTE

        "sketch" -> AttachmentType.SKETCH

        "doc", "docx" -> AttachmentType.WORD

        "ppt", "pptx" -> AttachmentType.POWERPOINT

        "xls", "xlsx" -> AttachmentType.EXCEL

        "txt" -> AttachmentType.TEXT

        "mp4", "avi", "mkv", "flv", "wmv", "mov" -> AttachmentType.VIDEO

        "jpg", "jpeg", "png", "gif", "bmp", "webp" -> AttachmentType.IMAGE

        "pdf" -> AttachmentType.PDF

        "zip" -> AttachmentType.ZIP

        "rar" -> AttachmentType.RAR

        "mp3", "m4a" -> AttachmentType.AUDIO

        "folder" -> AttachmentType.FOLDER

        else -> AttachmentType.UNKNOWN
      }
    }
  }
}

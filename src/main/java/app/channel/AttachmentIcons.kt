/*
 * Maps an attachment's type to a drawable resource id for its icon, with a folder icon taking
 * priority over any type.
 */
package app.channel

import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.io.model.AttachmentType

object AttachmentIcons {

    /**
     * Returns an Int from R.drawable; isFolder defaults to false, so callers may pass only the
     * type.
     */
    fun getIcon(attachmentType: AttachmentType?, isFolder: Boolean = false): Int {
        // Branches are tested top to bottom, so isFolder wins over any type, e.g.
        // getIcon(AttachmentType.PDF, true) gives the folder icon; a null type or any type not
        // listed gives the generic file icon.
        return when {
            isFolder -> R.drawable.ic_folder
            attachmentType == AttachmentType.WORD -> R.drawable.ic_file_types_word
            attachmentType == AttachmentType.POWERPOINT -> R.drawable.ic_file_types_powerpoint
            attachmentType == AttachmentType.EXCEL -> R.drawable.ic_file_types_excel
            attachmentType == AttachmentType.PDF -> R.drawable.ic_file_types_pdf
            attachmentType == AttachmentType.IMAGE -> R.drawable.ic_file_types_image_file
            attachmentType == AttachmentType.VIDEO -> R.drawable.ic_file_types_video_file
            attachmentType == AttachmentType.KEY_NOTE -> R.drawable.ic_file_types_keynote
            attachmentType == AttachmentType.NUMBERS -> R.drawable.ic_file_types_numbers
            attachmentType == AttachmentType.PAGES -> R.drawable.ic_file_types_pages
            attachmentType == AttachmentType.RAR -> R.drawable.ic_file_types_rar_archive
            attachmentType == AttachmentType.ZIP -> R.drawable.ic_file_types_zip_archive_file
            attachmentType == AttachmentType.SKETCH -> R.drawable.ic_file_types_sketch
            attachmentType == AttachmentType.TEXT -> R.drawable.ic_file_types_text_file
            else -> R.drawable.ic_file_types_generic_file
        }
    }
}

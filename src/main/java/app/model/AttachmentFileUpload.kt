/*
 * Bundles an attachment upload with the file upload that carries it.
 */
package app.model

data class AttachmentFileUpload(
    val attachmentUpload: AttachmentUpload,
    val fileUpload: FileUpload
) {

    companion object {

        /**
         * Built only on first read of value, from the empty AttachmentUpload and
         * FileUpload.DEFAULT.
         */
        val lazyInstance = lazy {
            AttachmentFileUpload(
                AttachmentUpload.lazyEmpty.value,
                FileUpload.DEFAULT
            )
        }
    }
}

/*
 * Holds a file's name, MIME type and optional size, with UNKNOWN as a generic binary entry that
 * has no size.
 */
package app.sync

data class FileMetaData(val fileName: String, val mimeType: String, val size: Long?) {
    companion object {
        val UNKNOWN = FileMetaData("Unknown", "application/octet-stream", null)

        /**
         * Copies the given instance, replacing only the fields passed.
         */
        fun from(
                fileMetaData: FileMetaData,
                fileName: String = fileMetaData.fileName,
                mimeType: String = fileMetaData.mimeType,
                size: Long? = fileMetaData.size
        ) = FileMetaData(fileName, mimeType, size)
    }
}

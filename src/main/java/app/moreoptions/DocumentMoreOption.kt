/*
 * Plain value describing a file, where fileName may be null and the MoreOptionItem id always
 * mirrors fileId.
 */
package app.moreoptions

data class DocumentMoreOption(
    val fileId: String,
    val senderId: String,
    val fileName: String?
) : MoreOptionItem {
    override val id: String
        get() = fileId
}

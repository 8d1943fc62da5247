/*
 * Serializable so a file's ids and name can travel in an intent extra.
 */
package app.feature.fileDetails

import java.io.Serializable

data class FileItem(
    val id: String? = null,
    val parentId: String? = null,
    val senderId: String? = null,
    val libraryId: String? = null,
    val fileName: String? = null,
) : Serializable

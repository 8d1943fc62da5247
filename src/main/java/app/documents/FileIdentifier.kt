package app.documents

/**
 * The folder a documents list shows: its sender and its file id.
 */
data class FileIdentifier(val senderId: String, val fileId: String)

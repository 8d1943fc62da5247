package app.feature.fileDetails

/**
 * The file a details screen opens: the Serializable [File] under the name its callers use.
 */
typealias FileItem = File

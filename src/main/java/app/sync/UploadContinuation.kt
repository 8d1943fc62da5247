/*
 * Runs the uploader's upload with null for all three arguments.
 */
package app.sync

internal suspend fun FileUploader.uploadContinuation() = upload(null, null, null)

package app.sync

import android.net.Uri
import android.os.Binder
import android.provider.OpenableColumns
import app.model.FileUpload
import app.ui3.isContentUri
import com.quaranix.messenger.android.io.model.UploadState
import java.io.File

private fun uploadFile(cacheDir: File, fileName: String): File {
    val uploadDir = File("${cacheDir}${File.separator}uploads")
    val file = File("${uploadDir.path}${File.separator}$fileName")
    // Canonical paths resolve ".." and links. Requiring the directory plus a separator as prefix
    // rejects names that escape "uploads", such as "../a", and siblings such as "uploadsX".
    require(file.canonicalPath.startsWith(uploadDir.canonicalPath + File.separator)) {
        "Invalid upload file name: $fileName"
    }
    return file
}

internal suspend fun ChannelRepository.localCopy(upload: FileUpload): UploadState2 {
    //------------------------------------------------------------------
    // STEP 0: copy local file to "uploads" folder in the apps directory
    //------------------------------------------------------------------
    var uploadEntry = upload

    val state = uploadEntry.uploadState
    // A WAITING entry is moved to QUEUED first. Entries in any other state skip the copy block and
    // go straight to the checks below.
    if (state == UploadState.WAITING) {
        uploadEntry = attachmentDaoWrapper.updateUploadState(uploadEntry, UploadState.QUEUED)
    }
    if (uploadEntry.uploadState in listOf(
            UploadState.WAITING,
            UploadState.QUEUED
        )
    ) {
        val localUri = uploadEntry.localUri
        val filePath = if (localUri.isContentUri()) {
            val uri = Uri.parse(localUri)
            var meta: FileMetaData

            // The resolver calls run under this process's own identity. The finally block restores
            // the caller's identity even if the query throws.
            val ident: Long = Binder.clearCallingIdentity()
            try {
                meta = storageHandler.contentResolver.query(uri, null, null, null, null, null)?.use { cursor ->
                    if (!cursor.moveToFirst()) {
                        return@use FileMetaData.UNKNOWN
                    }

                    val mimeTypeIndex = cursor.getColumnIndex("mime_type")

                    // A missing or null mime column falls back to the generic binary type.
                    val mimeType = if (mimeTypeIndex != -1 && !cursor.isNull(mimeTypeIndex)) {
                        cursor.getString(mimeTypeIndex)
                    } else {
                        "application/octet-stream"
                    }

                    var fileName =
                        cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                    // Without a display name, a unique generated name is used. Its extension is
                    // guessed from the mime type, and "bin" is used when none is found.
                    if (fileName == null) {
                        val extension = storageHandler.mimeTypeGuesser.guessExtension(mimeType)
                        fileName = "${storageHandler.uniqueable.generate()}.${
                            if (extension != null && extension.isNotBlank()) extension else "bin"
                        }"
                    }

                    val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                    // Size is read as text. "Unknown" or any non-numeric value becomes a null
                    // length through toLongOrNull.
                    val size = if (sizeIndex != -1 && !cursor.isNull(sizeIndex)) {
                        cursor.getString(sizeIndex)
                    } else {
                        "Unknown"
                    }

                    FileMetaData(fileName, mimeType, size.toLongOrNull())
                } ?: FileMetaData.UNKNOWN
            } finally {
                Binder.restoreCallingIdentity(ident)
            }

            if (meta == FileMetaData.UNKNOWN) {
                meta = FileMetaData.from(meta, fileName = "file-${System.currentTimeMillis()}")
            } else if (meta.mimeType == "application/octet-stream") {

                // NOTE: try to guess mime type
                meta = FileMetaData.from(meta, mimeType = storageHandler.mimeTypeGuesser.resolve(meta.fileName) ?: meta.mimeType)
            }

            // NOTE: update file info with query result
            uploadEntry =
                attachmentDaoWrapper.updateFileInfo(uploadEntry, meta.size, meta.fileName, meta.mimeType)
            // NOTE: original filepath is now uri, that's why it has to locally written before
            storageHandler.ensureUploadDirectory()
            val ident1 = Binder.clearCallingIdentity()
            val localFile = try {
                storageHandler.contentResolver.openInputStream(Uri.parse(localUri)).use { inputStream ->
                    // Now we have an tmp file and have to copy the uri stream
                    // into the local file and return path to it
                    val file = uploadFile(storageHandler.application.cacheDir, meta.fileName)
                    // createNewFile returns false when the file already exists. In that case the
                    // existing file is reused unchanged and nothing is copied.
                    if (file.createNewFile()) {
                        // copy uri stream into tmp local file
                        file.outputStream().use { outputStream ->
                            val buffer = ByteArray(1024)
                            while (true) {
                                // The stream is copied in chunks of up to 1024 bytes until read
                                // reports end of stream with -1.
                                val read = inputStream!!.read(buffer, 0, 1024)
                                if (read == -1) {
                                    break
                                }
                                outputStream.write(buffer, 0, read)
                            }
                        }
                    }
                    // return local file
                    file
                }
            } finally {
                Binder.restoreCallingIdentity(ident1)
            }

            // return local file path
            localFile.absolutePath
        } else {
            val localFilePath = localUri
            // Without a stored filename, the last path segment of the local path is used.
            val fileName = uploadEntry.filename ?: localFilePath.substringAfterLast(File.separatorChar)
            storageHandler.ensureUploadDirectory()
            val localFile =
                uploadFile(storageHandler.application.cacheDir, fileName)
            val originalFile = File(localFilePath)
            // The same reuse rule applies to plain paths: an existing copy in "uploads" is kept
            // and never overwritten.
            if (!localFile.exists()) {
                originalFile.copyTo(localFile)
            }
            localFile.absolutePath
        }

        val copiedEntry = FileUpload(
            id = uploadEntry.id,
            serverUid = uploadEntry.serverUid,
            localUri = filePath,
            filename = uploadEntry.filename,
            contentType = uploadEntry.contentType,
            length = uploadEntry.length,
            created = uploadEntry.created,
            uploaded = uploadEntry.uploaded,
            uploadState = UploadState.COPIED,
            sendOriginalFile = uploadEntry.sendOriginalFile
        )
        // The stored entry now points at the copy inside the uploads directory, with state COPIED.
        uploadEntry = attachmentDaoWrapper.setLocalUri(copiedEntry, copiedEntry.localUri)
    }

    // NOTE: here it can be safely assumed that localUri contains a local file path because
    //    all other scenarios have been handled above, and it has a local path associated with it
    //    either because it previously was or is assigned or a new file is now created
    require(!uploadEntry.localUri.isContentUri()) { "Copying file to local app dir failed" }

    val lengthOnDisk = File(uploadEntry.localUri).length()
    val currentFileName = uploadEntry.filename ?: File(uploadEntry.localUri).name
    val hashedOnDisk = resolveMimeType(uploadEntry) ?: "application/octet-stream"
    // The repository is written only when a value differs or the length is still unknown. A
    // matching entry is left as is.
    if (
        uploadEntry.length == null
        || lengthOnDisk != uploadEntry.length
        || currentFileName != uploadEntry.filename
        || hashedOnDisk != uploadEntry.contentType
    ) {
        uploadEntry = attachmentDaoWrapper.updateFileInfo(uploadEntry, lengthOnDisk, currentFileName, hashedOnDisk)
    }

    // NOTE: here it can be safely assumed that in any case we then have a local file which has
    //    to be uploaded
    fun createRequestBody(): UploadState2 {
        return uploadsInteractor.createRequestBody(
            uploadEntry.contentType ?: "application/octet-stream",
            uploadEntry.localUri,
            uploadEntry.isSmallEnough
        )
    }

    val requestBody = createRequestBody()
    // The body is attached only if the upload is still tracked as active.
    uploadJobs[upload.id]?.task = requestBody
    val fileName = uploadEntry.filename ?: "Unknown"
    uploadFile(requestBody, fileName, uploadEntry)
    return requestBody
}

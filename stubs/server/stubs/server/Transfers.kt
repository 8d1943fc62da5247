// Part of the server stand-in (see Backend.kt), part "transfers": temporary uploads, the files that
// messages carry as attachments (their bytes stand in Store.files), a channel's attachment list and
// the preview status of each attachment.
package stubs.server

import okhttp3.HttpUrl
import okhttp3.MultipartReader
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import java.util.UUID

class Transfers(
    private val store: Store,
    private val request: RecordedRequest,
    private val url: HttpUrl,
    private val path: List<String>,
    private val user: Store.User
) {
    /** A file uploaded for a day, not yet attached to a message. */
    class Upload(val uid: String, val name: String, val contentType: String, val bytes: ByteArray)

    /** A file attached to a message. */
    class Attachment(val id: String, val channelId: String, val messageId: String, val name: String,
                     val contentType: String, val length: Long, val created: Long)

    /** What the store keeps for this part. */
    class State {
        val uploads = HashMap<String, Upload>()
        val attachments = ArrayList<Attachment>()

        /** Turns the uploads that a new message names ({uid, contentType, name}) into its attachments. */
        fun attach(store: Store, message: Store.Message, named: Any?) {
            for (item in named as? List<*> ?: return) {
                val uid = (item as? Map<*, *>)?.get("uid") as? String ?: continue
                val upload = uploads.remove(uid) ?: continue
                val id = UUID.randomUUID().toString()
                store.files[id] = upload.bytes
                attachments += Attachment(id, message.channelId, message.id, item["name"] as? String ?: upload.name,
                    item["contentType"] as? String ?: upload.contentType, upload.bytes.size.toLong(), message.created)
            }
        }

        fun attachmentsOf(messageId: String) = attachments.filter { it.messageId == messageId }.map { json(it) }

        fun json(a: Attachment): Map<String, Any?> = mapOf(
            "id" to a.id, "name" to a.name, "contentType" to a.contentType, "length" to a.length,
            "created" to a.created, "modified" to a.created,
            "downloadUrl" to "/web/message-channels/${a.channelId}/attachments/${a.id}",
            "storage" to "LOCAL_BLOB_STORAGE", "storageAvailable" to true
        )
    }

    private val state get() = store.transfers

    private fun route(m: String, vararg pattern: String) = Api.matchRoute(request, path, m, *pattern)

    fun answer(): MockResponse? {
        route("POST", "uploads", "temp")?.let { return upload() }
        route("GET", "message-channels", "*", "attachments")?.let { (channelId) ->
            store.channels[channelId]?.takeIf { user.id in it.members } ?: return null
            val list = state.attachments.filter { it.channelId == channelId }.sortedByDescending { it.created }
            val size = url.queryParameter("_pageSize")?.toIntOrNull() ?: 20
            val number = url.queryParameter("_page")?.toIntOrNull() ?: 0
            val slice = list.drop(number * size).take(size)
            val pages = (list.size + size - 1) / size
            return Api.json(200, mapOf(
                "first" to (number == 0), "last" to (number >= pages - 1), "totalPages" to pages,
                "totalElements" to list.size, "numberOfElements" to slice.size, "offset" to number * size,
                "number" to number, "size" to size, "content" to slice.map { state.json(it) }
            ))
        }
        route("GET", "message-channels", "*", "attachments", "*", "preview-status")?.let { (channelId, id) ->
            store.channels[channelId]?.takeIf { user.id in it.members } ?: return null
            val attachment = state.attachments.firstOrNull { it.id == id } ?: return null
            val previewable = attachment.contentType.startsWith("image/")
            return Api.json(200, mapOf("status" to if (previewable) "SUCCESS" else "CANNOT_PROCESS"))
        }
        return null
    }

    /** A multipart form with the file in its "file" part; kept until a message names it. */
    private fun upload(): MockResponse {
        val boundary = request.getHeader("Content-Type")?.substringAfter("boundary=", "")?.trim('"')
        if (boundary.isNullOrEmpty()) return Api.json(400, mapOf("errorStatus" to "BAD_REQUEST"))
        var upload: Upload? = null
        MultipartReader(request.body.clone(), boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val disposition = part.headers["Content-Disposition"].orEmpty()
                if (!disposition.contains("name=\"file\"")) continue
                val name = java.net.URLDecoder.decode(disposition.substringAfter("filename=\"", "").substringBefore('"'), "UTF-8")
                val type = part.headers["Content-Type"] ?: "application/octet-stream"
                upload = Upload(UUID.randomUUID().toString(), name, type, part.body.readByteArray())
            }
        }
        val done = upload ?: return Api.json(400, mapOf("errorStatus" to "BAD_REQUEST"))
        state.uploads[done.uid] = done
        return Api.json(201, mapOf("uid" to done.uid, "groupId" to UUID.randomUUID().toString(), "contentType" to done.contentType))
    }
}

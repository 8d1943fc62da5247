// Part of the server stand-in (see Backend.kt), part "timeline": what a new post brings besides its
// text: the files its author uploaded for it (taken from the temporary uploads of part "transfers"),
// the users it names, how long it stays sticky, and the event that tells the sockets of every other
// user of the new post.
package stubs.server

import java.util.UUID

object TimelineEvents {

    /** A file a post carries. */
    class Attachment(val id: String, val name: String, val contentType: String, val length: Long)

    /** The files of each post, by post id. */
    val attachments = HashMap<String, List<Attachment>>()

    /** The user ids each post was addressed to (its recipients), by post id. */
    val recipients = HashMap<String, List<String>>()

    /** Until when each sticky post stays on top (epoch millis), by post id. */
    val stickyUntil = HashMap<String, Long>()

    /** The files of [item] as TimelineItemResponse reads them (AttachmentResponse), each served under the item. */
    fun attachmentsJson(item: Store.TimelineItem) = attachments[item.id].orEmpty().map {
        mapOf("id" to it.id, "name" to it.name, "contentType" to it.contentType, "length" to it.length,
            "created" to item.created, "modified" to item.created, "downloadUrl" to "/web/timeline-items/${item.id}/attachments/${it.id}",
            "storage" to "LOCAL_BLOB_STORAGE", "storageAvailable" to true)
    }

    /** Called when [item] was created from a request with [body]. */
    fun created(store: Store, item: Store.TimelineItem, body: Map<String, Any?>) {
        (body["stickyExpiry"] as? Number)?.let { stickyUntil[item.id] = it.toLong() }
        val files = ArrayList<Attachment>()
        for (named in body["attachments"] as? List<*> ?: emptyList<Any>()) {
            val uid = (named as? Map<*, *>)?.get("uid") as? String ?: continue
            val upload = store.transfers.uploads.remove(uid) ?: continue
            val id = UUID.randomUUID().toString()
            store.files[id] = upload.bytes
            files += Attachment(id, named["name"] as? String ?: upload.name, named["contentType"] as? String ?: upload.contentType,
                upload.bytes.size.toLong())
        }
        attachments[item.id] = files
        recipients[item.id] = (body["recipientIds"] as? List<*>).orEmpty().filterIsInstance<String>()
        for (other in store.users.keys - item.author) {
            Stomp.publish(other, "/user/topic/timeline.item.created", mapOf(
                "uid" to UUID.randomUUID().toString(), "route" to "timeline.item.created",
                "content" to mapOf("id" to item.id, "authorId" to item.author, "token" to item.id)
            ))
        }
    }
}

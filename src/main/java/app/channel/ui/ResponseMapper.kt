/*
 * One RxJava Function whose behavior depends on the integer type; the companion holds a named
 * instance for each type. Type 0 filters a list of AttachmentFileUpload, and type 1 returns a
 * FileUpload's id. Type 2 maps any throwable to PreviewStatus.FAILED, and types 3, 4 and any other
 * value unwrap a Retrofit Response.
 */
package app.channel.ui

import app.model.AttachmentFileUpload
import app.model.FileUpload
import app.sync.unwrapBody
import com.quaranix.messenger.android.io.model.receive.PreviewStatus
import java.io.IOException

class ResponseMapper(private val type: Int) : io.reactivex.functions.Function<Any, Any?> {

    @Throws(IOException::class)
    override fun apply(o: Any): Any? {
        when (type) {
            0 -> {
                val list = ArrayList<Any>()
                for (newObject in (o as List<*>)) {
                    newObject as AttachmentFileUpload
                    val b1 = newObject.fileUpload
                    val e = b1.contentType
                    // A null content type or file name keeps the item. For example, "audio/mpeg"
                    // with a name matching VOICE_MESSAGE_PATTERN is dropped, while the same name
                    // with "image/png" is kept.
                    val isAudio = e != null && e.startsWith("audio/")
                    val d = b1.filename
                    // Audio attachments whose file name marks them as voice messages are left out
                    val isVoice = isAudio && d != null && FileUpload.VOICE_MESSAGE_PATTERN.matches(d)
                    if (!isVoice)
                        list.add(newObject)
                }
                return list
            }
            1 -> {
                val upload = o as FileUpload
                return upload.id
            }
            2 -> {
                val e = o as Throwable
                return PreviewStatus.FAILED
            }
            3 -> return (o as retrofit2.Response<*>).unwrapBody()
            else -> return (o as retrofit2.Response<*>).unwrapBody()
        }
    }

    companion object {
        val AUDIO_ATTACHMENT_FILTER = ResponseMapper(0)
        val ATTACHMENT_SELECTOR = ResponseMapper(1)
        val FAILED_STATUS_MAPPER = ResponseMapper(2)
        val RESPONSE_PARSER = ResponseMapper(3)
        val BODY_PARSER = ResponseMapper(4)
    }
}

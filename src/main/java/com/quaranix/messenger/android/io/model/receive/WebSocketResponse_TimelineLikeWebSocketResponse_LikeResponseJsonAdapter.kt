/*
 * Reads and writes LikeResponse as a JSON object whose single "content" property is handed to a
 * TimelineLikeResponse adapter obtained from Moshi. While parsing, fromJson records in a bit mask
 * whether "content" appeared. If it did, the primary constructor runs; otherwise a reflected
 * synthetic constructor receives the mask so the property's declared default applies. That
 * constructor is looked up once and then cached. toJson rejects a null value and always emits the
 * "content" name.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WebSocketResponse_TimelineLikeWebSocketResponse_LikeResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<WebSocketResponse.TimelineLikeWebSocketResponse.LikeResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "content"
    )

    private val nullableTimelineLikeResponseAdapter: JsonAdapter<TimelineLikeResponse> =
        moshi.adapter(TimelineLikeResponse::class.java, emptySet(), "content")

    @Volatile
    private var constructorRef: Constructor<WebSocketResponse.TimelineLikeWebSocketResponse.LikeResponse>? = null

    override fun fromJson(reader: JsonReader): WebSocketResponse.TimelineLikeWebSocketResponse.LikeResponse? {
        reader.beginObject()

        var content: TimelineLikeResponse? = null
        // Every bit starts set, meaning "not seen". Reading content clears bit 0, so -1 becomes
        // 0xFFFFFFFE (-2). An explicit JSON null also clears the bit.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    content = nullableTimelineLikeResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so the name must be
                    // skipped before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The mask equals -2 only when content was read, so no default is needed.
        return if (mask0 == 0xFFFFFFFE.toInt()) {
            WebSocketResponse.TimelineLikeWebSocketResponse.LikeResponse(content)
        } else {
            // Absent properties go through the synthetic constructor so their defaults apply
            val localConstructor: Constructor<WebSocketResponse.TimelineLikeWebSocketResponse.LikeResponse> =
                this.constructorRef ?: WebSocketResponse.TimelineLikeWebSocketResponse.LikeResponse::class.java
                    .getDeclaredConstructor(
                        TimelineLikeResponse::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }

            // Bit 0 still set (mask -1) tells the synthetic constructor to substitute content's
            // default. The trailing null fills the marker parameter.
            localConstructor.newInstance(content, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: WebSocketResponse.TimelineLikeWebSocketResponse.LikeResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        nullableTimelineLikeResponseAdapter.toJson(writer, value.content)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(WebSocketResponse.TimelineLikeWebSocketResponse.LikeResponse)"
}

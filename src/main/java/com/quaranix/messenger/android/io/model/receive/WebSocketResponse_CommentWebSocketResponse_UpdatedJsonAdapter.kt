/*
 * Reads and writes WebSocketResponse.CommentWebSocketResponse.Updated, whose one nullable field
 * "content" is a CommentResponse delegated to Moshi's adapter for that type. fromJson skips
 * unknown names, clears bit 0 of mask0 when "content" is read, and then picks the ordinary
 * constructor if the bit is cleared or a reflective constructor taking a mask and marker if it is
 * still set. That constructor is cached in constructorRef so the reflection cost is paid once.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class WebSocketResponse_CommentWebSocketResponse_UpdatedJsonAdapter(moshi: Moshi) :
    JsonAdapter<WebSocketResponse.CommentWebSocketResponse.Updated>() {
    private val options: JsonReader.Options = JsonReader.Options.of("content")

    /**
     * Obtained from the Moshi instance when the adapter is built and reused for every read and
     * write of the nested value.
     */
    private val nullableCommentResponseAdapter: JsonAdapter<CommentResponse?> =
        moshi.adapter(CommentResponse::class.java, emptySet(), "content")

    @Volatile
    private var constructorRef: Constructor<WebSocketResponse.CommentWebSocketResponse.Updated>? = null

    public override
        fun fromJson(reader: JsonReader): WebSocketResponse.CommentWebSocketResponse.Updated {
        var content: CommentResponse? = null
        // Bit 0 is cleared once "content" has been read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // A JSON null yields null and still marks "content" as present, so null is
                    // passed on instead of the class default.
                    content = this.nullableCommentResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"content":null} mask0 becomes -2 and Updated is built with content = null; for
        // {"other":1} the key is skipped, mask0 stays -1 and the else branch runs.
        if (mask0 == -2) {
            return WebSocketResponse.CommentWebSocketResponse.Updated(
                content = content
            )
        } else {
            // Missing property: let the synthetic defaults constructor apply the default value.
            val localConstructor = this.constructorRef
                ?: WebSocketResponse.CommentWebSocketResponse.Updated::class.java.getDeclaredConstructor(
                    CommentResponse::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The reflective constructor is called as (null, -1, null): no value, a mask with bit
            // 0 set requesting the default, and the marker slot.
            return localConstructor.newInstance(content, mask0, null)
        }
    }

    public override
        fun toJson(writer: JsonWriter, value_: WebSocketResponse.CommentWebSocketResponse.Updated?) {
        // A null Updated is rejected rather than written, so callers must not pass null here.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        this.nullableCommentResponseAdapter.toJson(writer, value_.content)
        writer.endObject()
    }

    public override
        fun toString(): String = "GeneratedJsonAdapter(WebSocketResponse.CommentWebSocketResponse.Updated)"
}

/*
 * Maps JSON to WebSocketResponse.CommentWebSocketResponse.Created and back, with its single
 * nullable "content" field parsed by Moshi's CommentResponse adapter. fromJson clears bit 0 of
 * mask0 when "content" is read; with the bit cleared it builds the object directly, and with it
 * still set it goes through a constructor found by reflection and cached in constructorRef, which
 * applies the class's default. toJson writes only "content".
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class WebSocketResponse_CommentWebSocketResponse_CreatedJsonAdapter(moshi: Moshi) :
    JsonAdapter<WebSocketResponse.CommentWebSocketResponse.Created>() {
    private val options: JsonReader.Options = JsonReader.Options.of("content")

    private val nullableCommentResponseAdapter: JsonAdapter<CommentResponse?> =
        moshi.adapter(CommentResponse::class.java, emptySet(), "content")

    /**
     * Filled lazily on the first object that lacks "content"; the volatile field lets later parses
     * on any thread reuse it, and concurrent first lookups only repeat the same work.
     */
    @Volatile
    private var constructorRef: Constructor<WebSocketResponse.CommentWebSocketResponse.Created>? = null

    public override
        fun fromJson(reader: JsonReader): WebSocketResponse.CommentWebSocketResponse.Created {
        var content: CommentResponse? = null
        // Bit 0 is cleared once "content" has been read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // Any value, including JSON null, counts as present; a null result is kept as
                    // null rather than replaced by the default.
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
        // Example: {"content":{...}} gives mask0 = -1 and -2 = -2, so this direct path is taken;
        // {} leaves mask0 at -1 and falls to the reflective path.
        if (mask0 == -2) {
            return WebSocketResponse.CommentWebSocketResponse.Created(
                content = content
            )
        } else {
            // Missing property: let the synthetic defaults constructor apply the default value.
            val localConstructor = this.constructorRef
                ?: WebSocketResponse.CommentWebSocketResponse.Created::class.java.getDeclaredConstructor(
                    CommentResponse::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Arguments follow the looked-up signature: the field value (null here), the mask
            // whose set bit 0 requests the default, and null for the marker slot.
            return localConstructor.newInstance(content, mask0, null)
        }
    }

    public override
        fun toJson(writer: JsonWriter, value_: WebSocketResponse.CommentWebSocketResponse.Created?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        // The field name is written before delegating, so the nested adapter only writes the
        // value.
        this.nullableCommentResponseAdapter.toJson(writer, value_.content)
        writer.endObject()
    }

    public override
        fun toString(): String = "GeneratedJsonAdapter(WebSocketResponse.CommentWebSocketResponse.Created)"
}

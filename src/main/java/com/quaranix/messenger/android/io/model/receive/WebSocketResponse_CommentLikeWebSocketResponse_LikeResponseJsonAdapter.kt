/*
 * Reads and writes LikeResponse, whose one field "content" is a nullable TimelineLikeResponse
 * handled by a Moshi-provided adapter. fromJson tracks in mask0 whether "content" appeared; if so
 * it calls the ordinary constructor, otherwise it looks up a constructor that takes the field, an
 * int mask and a marker, caches it in constructorRef and lets the class supply its own default.
 * toJson writes the single field.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class WebSocketResponse_CommentLikeWebSocketResponse_LikeResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WebSocketResponse.CommentLikeWebSocketResponse.LikeResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("content")

    private val nullableTimelineLikeResponseAdapter: JsonAdapter<TimelineLikeResponse?> =
        moshi.adapter(TimelineLikeResponse::class.java, emptySet(), "content")

    /**
     * The reflective lookup runs on the first parse that lacks "content" and is reused afterwards;
     * two threads racing on that first lookup may each find the constructor and store an equal
     * one.
     */
    @Volatile
    private var constructorRef: Constructor<WebSocketResponse.CommentLikeWebSocketResponse.LikeResponse>? = null

    public override
        fun fromJson(reader: JsonReader): WebSocketResponse.CommentLikeWebSocketResponse.LikeResponse {
        var content: TimelineLikeResponse? = null
        // Bit 0 is cleared once "content" has been read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // A JSON null is accepted here and still clears the bit, so an explicit null
                    // reaches the constructor instead of the class default.
                    content = this.nullableTimelineLikeResponseAdapter.fromJson(reader)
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
        // -1 with bit 0 cleared is -2 (binary ...11110), so this branch means "content" was seen
        // at least once; repeats keep the last value and leave the mask at -2.
        if (mask0 == -2) {
            return WebSocketResponse.CommentLikeWebSocketResponse.LikeResponse(
                content = content
            )
        } else {
            // Missing property: let the synthetic defaults constructor apply the default value.
            val localConstructor = this.constructorRef
                ?: WebSocketResponse.CommentLikeWebSocketResponse.LikeResponse::class.java.getDeclaredConstructor(
                    TimelineLikeResponse::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // mask0 is still -1 here, so bit 0 is set and tells the constructor to use the default
            // for content, ignoring the null passed in; the final null fills the marker parameter.
            return localConstructor.newInstance(content, mask0, null)
        }
    }

    public override
        fun toJson(writer: JsonWriter, value_: WebSocketResponse.CommentLikeWebSocketResponse.LikeResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        // content is handed over even when null; how a null is written is left to the nested
        // adapter.
        this.nullableTimelineLikeResponseAdapter.toJson(writer, value_.content)
        writer.endObject()
    }

    public override
        fun toString(): String = "GeneratedJsonAdapter(WebSocketResponse.CommentLikeWebSocketResponse.LikeResponse)"
}

/*
 * Serialises WebSocketResponse.CommentWebSocketResponse.Reported to and from JSON, its only field
 * being a nullable String named "content". fromJson reads names against options, records presence
 * of "content" by clearing bit 0 of mask0, and skips everything else; when the key is missing it
 * builds the object through a cached reflective constructor so the class's default applies. toJson
 * writes "content" alone.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class WebSocketResponse_CommentWebSocketResponse_ReportedJsonAdapter(moshi: Moshi) :
    JsonAdapter<WebSocketResponse.CommentWebSocketResponse.Reported>() {
    private val options: JsonReader.Options = JsonReader.Options.of("content")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "content")

    /**
     * Stays null until a parse meets an object without "content"; after that the stored
     * constructor is reused and never looked up again by this adapter.
     */
    @Volatile
    private var constructorRef: Constructor<WebSocketResponse.CommentWebSocketResponse.Reported>? = null

    public override
        fun fromJson(reader: JsonReader): WebSocketResponse.CommentWebSocketResponse.Reported {
        var content: String? = null
        // Bit 0 is cleared once "content" has been read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // The last "content" key wins if the object repeats it, and a null value
                    // counts as present.
                    content = this.nullableStringAdapter.fromJson(reader)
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
        // -2 is -1 with bit 0 cleared, meaning the key was read, so the plain constructor receives
        // whatever value was parsed.
        if (mask0 == -2) {
            return WebSocketResponse.CommentWebSocketResponse.Reported(
                content = content
            )
        } else {
            // Missing property: let the synthetic defaults constructor apply the default value.
            val localConstructor = this.constructorRef
                ?: WebSocketResponse.CommentWebSocketResponse.Reported::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Here content is null and mask0 is -1; the set bit makes the constructor ignore that
            // null and use the declared default.
            return localConstructor.newInstance(content, mask0, null)
        }
    }

    public override
        fun toJson(writer: JsonWriter, value_: WebSocketResponse.CommentWebSocketResponse.Reported?) {
        // Writing a null Reported throws instead of emitting JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        this.nullableStringAdapter.toJson(writer, value_.content)
        writer.endObject()
    }

    public override
        fun toString(): String = "GeneratedJsonAdapter(WebSocketResponse.CommentWebSocketResponse.Reported)"
}

/*
 * Converts JSON objects to WebSocketResponse.CommentWebSocketResponse.Deleted and back, where
 * "content" is a nullable String read with Moshi's String adapter. fromJson notes in mask0 whether
 * the key was present, calling the ordinary constructor when it was and, when it was not, a
 * reflectively found constructor that takes a mask and fills in the class default. That
 * constructor is looked up once and kept in constructorRef.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class WebSocketResponse_CommentWebSocketResponse_DeletedJsonAdapter(moshi: Moshi) :
    JsonAdapter<WebSocketResponse.CommentWebSocketResponse.Deleted>() {
    private val options: JsonReader.Options = JsonReader.Options.of("content")

    /**
     * The built-in String adapter fails on a non-string value such as a number or object, so such
     * input stops parsing here.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "content")

    @Volatile
    private var constructorRef: Constructor<WebSocketResponse.CommentWebSocketResponse.Deleted>? = null

    public override
        fun fromJson(reader: JsonReader): WebSocketResponse.CommentWebSocketResponse.Deleted {
        var content: String? = null
        // Bit 0 is cleared once "content" has been read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // An explicit "content": null stores null and still marks the field present;
                    // only an absent key leads to the default.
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
        // Only two mask values are possible: -2 after at least one "content" key, or the initial
        // -1 when none was seen.
        if (mask0 == -2) {
            return WebSocketResponse.CommentWebSocketResponse.Deleted(
                content = content
            )
        } else {
            // Missing property: let the synthetic defaults constructor apply the default value.
            val localConstructor = this.constructorRef
                ?: WebSocketResponse.CommentWebSocketResponse.Deleted::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // With mask0 = -1, bit 0 is set, so the class's default for content replaces the null
            // argument; the trailing null occupies the marker parameter.
            return localConstructor.newInstance(content, mask0, null)
        }
    }

    public override
        fun toJson(writer: JsonWriter, value_: WebSocketResponse.CommentWebSocketResponse.Deleted?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        // The stored String, or null, is written under "content"; no other keys are emitted.
        this.nullableStringAdapter.toJson(writer, value_.content)
        writer.endObject()
    }

    public override
        fun toString(): String = "GeneratedJsonAdapter(WebSocketResponse.CommentWebSocketResponse.Deleted)"
}

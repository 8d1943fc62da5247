/*
 * Converts WebPreviewsRequest to and from JSON, delegating each optional list to a Moshi adapter
 * for its element type. fromJson records in a bit mask which keys appeared, then builds the object
 * with the plain constructor or, through a cached reflective constructor, with Kotlin defaults for
 * absent fields; toJson always writes both keys.
 */
package com.quaranix.messenger.android.io.model.send

import com.quaranix.messenger.android.io.model.LinkPreviewResponse
import com.quaranix.messenger.android.io.model.receive.VideoPreviewResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WebPreviewsRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WebPreviewsRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("videoPreviews", "linkPreviews")

    private val nullableListOfVideoPreviewResponseAdapter:
        JsonAdapter<List<VideoPreviewResponse>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java,
            VideoPreviewResponse::class.java), emptySet(), "videoPreviews")

    private val nullableListOfLinkPreviewResponseAdapter:
        JsonAdapter<List<LinkPreviewResponse>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java,
            LinkPreviewResponse::class.java), emptySet(), "linkPreviews")

    @Volatile
    private var constructorRef: Constructor<WebPreviewsRequest>? = null

    override fun fromJson(reader: JsonReader): WebPreviewsRequest {
        var videoPreviews: List<VideoPreviewResponse>? = null
        var linkPreviews: List<LinkPreviewResponse>? = null
        // Bit 0 stands for videoPreviews and bit 1 for linkPreviews; a set bit means the key was
        // absent and the field's default should be used.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    videoPreviews = nullableListOfVideoPreviewResponseAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null
                    // stays null instead of becoming an empty list.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    linkPreviews = nullableListOfLinkPreviewResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Both bits cleared means both keys were present, so no defaults are needed. Example: only
        // "videoPreviews" present leaves mask 0xfffffffe with bit 1 set, so the else branch gives
        // linkPreviews its default empty list.
        return if (mask0 == 0xfffffffc.toInt()) {
            WebPreviewsRequest(
                videoPreviews = videoPreviews,
                linkPreviews = linkPreviews
            )
        } else {
            // This targets Kotlin's synthetic defaults constructor, whose int argument is the mask
            // and whose marker argument is passed as null; two threads racing here may each look
            // it up, which only repeats work.
            val localConstructor: Constructor<WebPreviewsRequest> = this.constructorRef ?:
            WebPreviewsRequest::class.java.getDeclaredConstructor(List::class.java,
                List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            localConstructor.newInstance(
                videoPreviews,
                linkPreviews,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: WebPreviewsRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("videoPreviews")
        nullableListOfVideoPreviewResponseAdapter.toJson(writer, value_.videoPreviews)
        writer.name("linkPreviews")
        nullableListOfLinkPreviewResponseAdapter.toJson(writer, value_.linkPreviews)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WebPreviewsRequest)"
}

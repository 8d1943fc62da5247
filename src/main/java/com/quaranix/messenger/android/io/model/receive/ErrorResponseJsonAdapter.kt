/*
 * Reads and writes ErrorResponse as a JSON object with five named fields, and hands each value to
 * a nullable adapter obtained from Moshi. fromJson walks the object's names by their index in
 * options and skips unknown ones. It clears one mask bit for each field it meets. When all five
 * appeared it calls the primary constructor; otherwise it looks up the synthetic defaults
 * constructor once, caches it, and passes the mask so absent parameters take their declared
 * defaults. toJson writes all five names in a fixed order.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ErrorResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ErrorResponse>() {
    /**
     * The order here fixes the indices selectName returns, so branches 0 to 4 in fromJson must
     * follow it; reordering the names would send values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("errorStatus",
        "requestUri", "timestamp", "message", "httpStatusReasonPhrase")

    private val nullableErrorStatusAdapter: JsonAdapter<ErrorStatus?> =
        moshi.adapter(ErrorStatus::class.java, emptySet(), "errorStatus")

    /**
     * One String adapter serves requestUri, message and httpStatusReasonPhrase, and the
     * "requestUri" argument is only the property name given to Moshi.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "requestUri")

    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "timestamp")

    /**
     * Volatile so a constructor cached by one thread is seen by others; if two threads race, both
     * just do the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ErrorResponse>? = null

    override fun fromJson(reader: JsonReader): ErrorResponse {
        // Starts with all bits set; bit 0 is errorStatus, up to bit 4 for httpStatusReasonPhrase.
        // A key given as JSON null still clears its bit, because only absence counts as missing.
        var mask0 = -1
        var errorStatus: ErrorStatus? = null
        var requestUri: String? = null
        var timestamp: Long? = null
        var message: String? = null
        var httpStatusReasonPhrase: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    errorStatus = nullableErrorStatusAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    requestUri = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    timestamp = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    httpStatusReasonPhrase = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    // The name matched no option, so the name and its whole value are consumed,
                    // including any nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32 is -1 with the low five bits cleared, meaning every field was seen; if only
        // timestamp is absent, the mask is -1 & ~0x1B = -28, so the else branch runs.
        if (mask0 == -32) {
            return ErrorResponse(
                errorStatus = errorStatus,
                requestUri = requestUri,
                timestamp = timestamp,
                message = message,
                httpStatusReasonPhrase = httpStatusReasonPhrase
            )
        } else {
            // Some fields were absent, so the defaults constructor fills them in from the mask.
            val localConstructor: Constructor<ErrorResponse> = this.constructorRef
                ?: ErrorResponse::class.java.getDeclaredConstructor(ErrorStatus::class.java,
                    String::class.java, Long::class.javaObjectType, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Each set bit marks a parameter to replace with its default, and the trailing null
            // fills the marker parameter.
            return localConstructor.newInstance(errorStatus, requestUri, timestamp, message,
                httpStatusReasonPhrase, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ErrorResponse?) {
        // A null value throws instead of writing JSON null, so callers that may hold null must use
        // the nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errorStatus")
        nullableErrorStatusAdapter.toJson(writer, value.errorStatus)
        writer.name("requestUri")
        nullableStringAdapter.toJson(writer, value.requestUri)
        writer.name("timestamp")
        nullableLongAdapter.toJson(writer, value.timestamp)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("httpStatusReasonPhrase")
        nullableStringAdapter.toJson(writer, value.httpStatusReasonPhrase)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ErrorResponse)"
}

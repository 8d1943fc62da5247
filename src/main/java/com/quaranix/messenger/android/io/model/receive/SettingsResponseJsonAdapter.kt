/*
 * Reads and writes SettingsResponse as a JSON object with seven string keys. fromJson matches each
 * key against a fixed option table and reads it through a non-null or nullable String adapter into
 * locals. It records in a bit mask which of four properties appeared, then builds the object
 * through the primary constructor when all four are present. Otherwise it uses a reflectively
 * found defaults constructor that receives the mask, looked up once and cached in a volatile
 * field. toJson writes every property back under the same names in a fixed order.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SettingsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SettingsResponse>() {

    /**
     * Defaults constructor, null until the first decode that lacks one of the masked properties.
     * Concurrent first calls may each look it up, and whichever write lands last is kept.
     */
    @Volatile
    private var constructorRef: Constructor<SettingsResponse>? = null

    /**
     * selectName returns a key's position in this list, so this order fixes the branch numbers in
     * fromJson; any other key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "pushNotificationsActive", "termsRequired", "phonePattern", "linkPattern", "emailPattern",
        "mobileAnalyticsActive", "mobileCrashReportActive"
    )

    /**
     * Shared by the five properties that must be non-null; callers turn a JSON null read through
     * it into an unexpectedNull error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "pushNotificationsActive"
    )

    /**
     * Serves the two properties that accept null, so an explicit JSON null is kept as null instead
     * of rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "mobileAnalyticsActive"
    )

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): SettingsResponse {
        reader.beginObject()
        var pushNotificationsActive: String? = null
        var termsRequired: String? = null
        var phonePattern: String? = null
        var linkPattern: String? = null
        var emailPattern: String? = null
        var mobileAnalyticsActive: String? = null
        var mobileCrashReportActive: String? = null
        // Starts with every bit set; reading pushNotificationsActive, termsRequired,
        // mobileAnalyticsActive or mobileCrashReportActive clears bit 0, 1, 5 or 6, so a set bit
        // marks a property the JSON lacked. A repeated key overwrites the earlier value.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed whole so the reader stays on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    pushNotificationsActive = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "pushNotificationsActive",
                            "pushNotificationsActive", reader
                        )
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    termsRequired = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "termsRequired", "termsRequired",
                            reader
                        )
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    // The three pattern keys leave the mask alone; their absence is only caught
                    // after the object ends, as a missing-property error.
                    phonePattern = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "phonePattern", "phonePattern",
                            reader
                        )
                }
                3 -> {
                    linkPattern = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "linkPattern", "linkPattern",
                            reader
                        )
                }
                4 -> {
                    emailPattern = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "emailPattern", "emailPattern",
                            reader
                        )
                }
                5 -> {
                    mobileAnalyticsActive = nullableStringAdapter.fromJson(reader)
                    // An explicit null still clears the bit, so the constructor gets null rather
                    // than applying its default.
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    mobileCrashReportActive = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
            }
        }
        reader.endObject()
        // -1 with bits 0, 1, 5 and 6 cleared is -100, so this holds exactly when all four masked
        // keys were read. The String casts below then hold, because those branches clear their bit
        // only after a non-null read.
        if (mask0 == -100) {
            // All parameters with defaults are set, invoke the constructor directly
            return SettingsResponse(
                pushNotificationsActive = pushNotificationsActive as String,
                termsRequired = termsRequired as String,
                phonePattern = phonePattern
                    ?: throw Util.missingProperty(
                        "phonePattern", "phonePattern",
                        reader
                    ),
                linkPattern = linkPattern
                    ?: throw Util.missingProperty(
                        "linkPattern", "linkPattern",
                        reader
                    ),
                emailPattern = emailPattern
                    ?: throw Util.missingProperty(
                        "emailPattern", "emailPattern",
                        reader
                    ),
                mobileAnalyticsActive = mobileAnalyticsActive,
                mobileCrashReportActive = mobileCrashReportActive
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("DEPRECATION")
            val localConstructor: Constructor<SettingsResponse> =
                this.constructorRef ?: SettingsResponse::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Set bits tell the constructor which defaults to fill. For example, if only
            // mobileAnalyticsActive was absent, mask0 is -100 with 0x20 set, which is -68. The
            // trailing null fills the marker parameter.
            return localConstructor.newInstance(
                pushNotificationsActive,
                termsRequired,
                phonePattern ?: throw Util.missingProperty("phonePattern", "phonePattern", reader),
                linkPattern ?: throw Util.missingProperty("linkPattern", "linkPattern", reader),
                emailPattern ?: throw Util.missingProperty("emailPattern", "emailPattern", reader),
                mobileAnalyticsActive,
                mobileCrashReportActive,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: SettingsResponse?) {
        // Null input is refused instead of written as JSON null; wrapping with nullSafe() allows
        // it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("pushNotificationsActive")
        stringAdapter.toJson(writer, value.pushNotificationsActive)

        writer.name("termsRequired")
        stringAdapter.toJson(writer, value.termsRequired)

        writer.name("phonePattern")
        stringAdapter.toJson(writer, value.phonePattern)

        writer.name("linkPattern")
        stringAdapter.toJson(writer, value.linkPattern)

        writer.name("emailPattern")
        stringAdapter.toJson(writer, value.emailPattern)

        // Emits a JSON null when the property is null; whether the name is kept depends on the
        // writer's serializeNulls setting.
        writer.name("mobileAnalyticsActive")
        nullableStringAdapter.toJson(writer, value.mobileAnalyticsActive)

        writer.name("mobileCrashReportActive")
        nullableStringAdapter.toJson(writer, value.mobileCrashReportActive)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SettingsResponse)"
}

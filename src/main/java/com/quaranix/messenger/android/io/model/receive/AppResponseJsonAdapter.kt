/*
 * Reads and writes AppResponse as a JSON object with Moshi. fromJson walks the object's names and
 * matches each one against options by index. It decodes each value with one of the cached delegate
 * adapters and records in an Int bit mask which defaulted parameters it saw. If every defaulted
 * parameter was present, it calls the primary constructor directly. Otherwise it calls the Kotlin
 * synthetic defaults constructor, which it finds once by reflection and keeps in constructorRef,
 * and passes the mask so that absent fields take their declared defaults. toJson writes every
 * property back under the same names.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AppResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AppResponse>() {
    /**
     * selectName returns positions in this list, and they must match the when branches in
     * fromJson: 0 is id, 1 is key, and so on up to 14 for defaultLanguage. A name that is not
     * listed yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "key", "displayName",
        "slug", "typeName",
        "active", "senderId",
        "senderSlug", "senderType", "senderName",
        "rootFolderId", "_permissions",
        "group", "settings",
        "defaultLanguage"
    )

    /**
     * id and key share this adapter because both are non-null Strings; the name passed last is
     * used by Moshi in error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "id"
    )

    /**
     * All nullable String properties share this adapter, so a JSON null is accepted and kept as
     * null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "displayName"
    )

    /**
     * It is requested for the primitive boolean type, which matches the non-null active property.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(),
        "active"
    )

    /**
     * The nested _permissions object is decoded and encoded by whatever adapter Moshi supplies for
     * AppPermissionResponse.
     */
    private val nullableAppPermissionResponseAdapter: JsonAdapter<AppPermissionResponse?> =
        moshi.adapter(
            AppPermissionResponse::class.java,
            emptySet(), "_permissions"
        )

    private val nullableAppSettingsResponseAdapter: JsonAdapter<AppSettingsResponse?> =
        moshi.adapter(
            AppSettingsResponse::class.java,
            emptySet(), "settings"
        )

    @Volatile
    private var constructorRef: Constructor<AppResponse>? = null

    override fun fromJson(reader: JsonReader): AppResponse {
        // Each local holds its decoded value until the object ends; if a name appears twice in the
        // JSON, the later value overwrites the earlier one.
        var id0: String? = null
        var key: String? = null
        var displayName: String? = null
        var slug: String? = null
        var typeName: String? = null
        var active: Boolean? = false
        var senderId: String? = null
        var senderSlug: String? = null
        var senderType: String? = null
        var senderName: String? = null
        var rootFolderId: String? = null
        var _permissions: AppPermissionResponse? = null
        var group: String? = null
        var settings: AppSettingsResponse? = null
        var defaultLanguage: String? = null
        // Each cleared bit marks a defaulted parameter that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for id raises unexpectedNull instead of falling back to the
                    // empty default.
                    id0 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "id",
                        reader
                    )
                    // Bit 0 is cleared only after a non-null id was read, which is what allows the
                    // direct-constructor path to cast id0 to String.
                    mask0 = mask0 and 0x1.inv()
                }
                // key has no default, so it owns no mask bit; bit 1 always stays set, and a
                // missing key is caught only when the object is built.
                1 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "key", "key",
                    reader
                )
                2 -> {
                    displayName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    slug = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    typeName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    // As with id, a JSON null for active is an error rather than a fallback to
                    // false.
                    active = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "active", "active",
                        reader
                    )
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    senderId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    senderSlug = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    senderType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    senderName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    rootFolderId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    _permissions = nullableAppPermissionResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    group = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    settings = nullableAppSettingsResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    defaultLanguage = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Names that are not in options are skipped together with their values, so
                    // extra JSON fields do not stop parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All defaulted parameters were present, so the primary constructor can be used.
        if (mask0 == -32766) {
            // -32766 is 0xFFFF8002: starting from -1 and clearing bits 0 and 2 through 14 (0x7FFD)
            // leaves bit 1 for key and the bits above 14 set. If slug is missing, for example, bit
            // 3 (8) stays set, the mask becomes -32758 and the else branch runs. key can still be
            // null on either path, so missingProperty is thrown when the JSON had no key name.
            return AppResponse(
                id = id0 as String,
                key = key ?: throw Util.missingProperty("key", "key", reader),
                displayName = displayName,
                slug = slug,
                typeName = typeName,
                active = active as Boolean,
                senderId = senderId,
                senderSlug = senderSlug,
                senderType = senderType,
                senderName = senderName,
                rootFolderId = rootFolderId,
                _permissions = _permissions,
                group = group,
                settings = settings,
                defaultLanguage = defaultLanguage
            )
        } else {
            // Otherwise the synthetic defaults constructor fills in the missing values.
            val localConstructor: Constructor<AppResponse> = this.constructorRef
                ?: AppResponse::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, Boolean::class.javaPrimitiveType, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    AppPermissionResponse::class.java, String::class.java, AppSettingsResponse::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Arguments must follow the parameter types given to getDeclaredConstructor, which
            // follow the declared property order. Each set bit in mask0 makes the defaults
            // constructor ignore the value passed and use the declared default, so the nulls held
            // for absent fields never reach the properties. Bit 1 has no effect because key has no
            // default, and null fills the marker slot.
            return localConstructor.newInstance(
                id0,
                key ?: throw Util.missingProperty("key", "key", reader),
                displayName,
                slug,
                typeName,
                active,
                senderId,
                senderSlug,
                senderType,
                senderName,
                rootFolderId,
                _permissions,
                group,
                settings,
                defaultLanguage,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AppResponse?) {
        // A null value is rejected rather than written as JSON null; to write null, callers must
        // wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, including id and key, in the order the data class declares
        // them; nullable properties are passed to their adapters even when they are null.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.name("displayName")
        nullableStringAdapter.toJson(writer, value.displayName)
        writer.name("slug")
        nullableStringAdapter.toJson(writer, value.slug)
        writer.name("typeName")
        nullableStringAdapter.toJson(writer, value.typeName)
        writer.name("active")
        booleanAdapter.toJson(writer, value.active)
        writer.name("senderId")
        nullableStringAdapter.toJson(writer, value.senderId)
        writer.name("senderSlug")
        nullableStringAdapter.toJson(writer, value.senderSlug)
        writer.name("senderType")
        nullableStringAdapter.toJson(writer, value.senderType)
        writer.name("senderName")
        nullableStringAdapter.toJson(writer, value.senderName)
        writer.name("rootFolderId")
        nullableStringAdapter.toJson(writer, value.rootFolderId)
        writer.name("_permissions")
        nullableAppPermissionResponseAdapter.toJson(writer, value._permissions)
        writer.name("group")
        nullableStringAdapter.toJson(writer, value.group)
        writer.name("settings")
        nullableAppSettingsResponseAdapter.toJson(writer, value.settings)
        writer.name("defaultLanguage")
        nullableStringAdapter.toJson(writer, value.defaultLanguage)
        writer.endObject()
    }

    /**
     * Always returns the fixed label GeneratedJsonAdapter(AppResponse); 35 is only the builder's
     * starting capacity.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("AppResponse").append(')')
    }
}

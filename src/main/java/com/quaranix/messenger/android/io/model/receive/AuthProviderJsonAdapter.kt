/*
 * Converts an AuthProvider to and from a JSON object with seven keys using Moshi. The adapters it
 * needs are fetched from the Moshi instance once, at construction, and reused on every call.
 * fromJson reads keys in any order into nullable locals, choosing the field by the index
 * selectName returns. It builds the AuthProvider only after the whole object is consumed, so all
 * seven keys are required and none may be JSON null. toJson needs a non-null value and writes all
 * seven fields in a fixed order.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Objects

class AuthProviderJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AuthProvider>() {
    /**
     * The position of each name here is the index selectName returns, and the when branches in
     * fromJson depend on it; reordering this list without changing those branches would store
     * values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options
        .of("id", "name", "type", "active", "slug", "autoLogin", "extendedInfo")

    /**
     * One adapter serves all four String fields (id, name, type, slug), even though it is
     * requested under the name id.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id",
        )

    /**
     * Uses the primitive boolean type and is shared by active and autoLogin.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType,
            emptySet(),
            "active",
        )

    /**
     * Expects a JSON object whose values all decode as strings, read into a MutableMap<String,
     * String>.
     */
    private val mapOfStringStringAdapter: JsonAdapter<MutableMap<String, String>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableMap::class.java,
                String::class.java,
                String::class.java,
            ),
            emptySet(),
            "extendedInfo",
        )

    override fun fromJson(reader: JsonReader): AuthProvider {
        reader.beginObject()
        var id: String? = null
        var name: String? = null
        var type: String? = null
        var active: Boolean? = null
        var slug: String? = null
        var autoLogin: Boolean? = null
        var extendedInfo: MutableMap<String, String>? = null
        while (reader.hasNext()) {
            // selectName returns an index into options, or -1 for a key that is not listed.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped with their values, so {"id":"a","extra":[1,2],...}
                    // still parses and "extra" is ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                // A key that is present with a JSON null value fails here with unexpectedNull,
                // which is a different error from a key that is absent.
                0 ->
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader,
                    )
                1 ->
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name",
                        "name",
                        reader,
                    )
                2 ->
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type",
                        "type",
                        reader,
                    )
                3 ->
                    active = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "active",
                        "active",
                        reader,
                    )
                4 ->
                    slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "slug",
                        "slug",
                        reader,
                    )
                5 ->
                    autoLogin = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "autoLogin",
                        "autoLogin",
                        reader,
                    )
                6 ->
                    extendedInfo = mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "extendedInfo",
                        "extendedInfo",
                        reader,
                    )
            }
        }
        // The object is closed before the checks below, so a missing-property error is raised only
        // after the whole object has been read.
        reader.endObject()
        // Any field still null at this point was never present in the JSON; for example, an object
        // without "slug" throws missingProperty naming slug.
        return AuthProvider(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            active = active ?: throw Util.missingProperty("active", "active", reader),
            slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
            autoLogin = autoLogin ?: throw Util.missingProperty("autoLogin", "autoLogin", reader),
            extendedInfo = extendedInfo ?: throw Util.missingProperty(
                "extendedInfo",
                "extendedInfo",
                reader,
            ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: AuthProvider?,
    ) {
        // A null value throws a NullPointerException here, which is why value!! below cannot fail;
        // nullable values must go through a nullSafe() wrapper.
        Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value!!.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("active")
        booleanAdapter.toJson(writer, value.active)
        writer.name("slug")
        stringAdapter.toJson(writer, value.slug)
        writer.name("autoLogin")
        booleanAdapter.toJson(writer, value.autoLogin)
        writer.name("extendedInfo")
        mapOfStringStringAdapter.toJson(writer, value.extendedInfo)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AuthProvider)"
}

/*
 * Converts TokenResponse to and from a JSON object with nine fixed keys. fromJson matches each key
 * against options, reads its value with one of the cached delegate adapters, and builds the object
 * once the whole object has been consumed. When all three optional keys were present it calls the
 * ordinary constructor. Otherwise it calls the defaults-aware constructor through reflection and
 * passes mask0 so that absent fields take their declared defaults. toJson writes all nine keys in
 * the same fixed order.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TokenResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TokenResponse>() {
    /**
     * Caches the reflected defaults-aware constructor after its first lookup. If two threads race,
     * both may look it up, and the later write simply replaces the earlier one.
     */
    @Volatile
    private var constructorRef: Constructor<TokenResponse>? = null

    /**
     * selectName returns the position of the matched key in this list, and the when branches in
     * fromJson rely on those positions. Reordering or inserting a key here means renumbering those
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "access_token",
        "refresh_token",
        "token_type",
        "expires_in",
        "scope",
        "tenant",
        "external",
        "moderator_mode",
        "jti"
    )

    /**
     * This single non-null String adapter serves all six required string fields: access_token,
     * refresh_token, token_type, scope and tenant, plus reading and writing them.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "access_token"
        )

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.javaPrimitiveType!!,
            emptySet(),
            "expires_in"
        )

    /**
     * The Boolean::class.javaObjectType type lets a JSON null come back as null rather than
     * failing, which suits the optional flags.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "external"
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "jti"
        )

    /**
     * Reading follows the same rules for every required key. A required key present with a JSON
     * null fails immediately with unexpectedNull. A required key that never appears fails only
     * after endObject, with missingProperty. If a key repeats, its last value wins.
     */
    override fun fromJson(reader: JsonReader): TokenResponse {
        var _reader: JsonReader = reader
        _reader.beginObject()
        // Bits 6..8 are cleared when the optional field at that index was read
        var mask0 = -1
        var access_token: String? = null
        var refresh_token: String? = null
        var token_type: String? = null
        var expires_in: Long? = null
        var scope: String? = null
        var tenant: String? = null
        var external: Boolean? = null
        var moderator_mode: Boolean? = null
        var jti: String? = null
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                 -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
                0 -> access_token = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("access_token", "access_token", _reader)
                1 -> refresh_token = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("refresh_token", "refresh_token", _reader)
                2 -> token_type = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("token_type", "token_type", _reader)
                // expires_in is read as a primitive long, so a null or non-numeric value is
                // rejected here.
                3 -> expires_in = longAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("expires_in", "expires_in", _reader)
                4 -> scope = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("scope", "scope", _reader)
                5 -> tenant = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("tenant", "tenant", _reader)
                // The bit is cleared even when the value is an explicit JSON null. As a result, an
                // explicit null is passed through, while an absent key falls back to the default.
                6 -> {
                    external = nullableBooleanAdapter.fromJson(_reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    moderator_mode = nullableBooleanAdapter.fromJson(_reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    jti = nullableStringAdapter.fromJson(_reader)
                    mask0 = mask0 and 0x100.inv()
                }
            }
        }
        _reader.endObject()
        // Each of bits 6, 7 and 8 (0x40 + 0x80 + 0x100 = 0x1c0) is cleared only when its key was
        // read, so mask0 equals ~0x1c0 exactly when all three appeared. For example, if jti is
        // absent, bit 8 is still set and the reflective branch is taken.
        if (mask0 == 0x1c0.inv()) {
            // All optional fields were present
            return TokenResponse(
                access_token = access_token ?: throw Util.missingProperty("access_token", "access_token", _reader),
                refresh_token = refresh_token ?: throw Util.missingProperty("refresh_token", "refresh_token", _reader),
                token_type = token_type ?: throw Util.missingProperty("token_type", "token_type", _reader),
                expires_in = expires_in ?: throw Util.missingProperty("expires_in", "expires_in", _reader),
                scope = scope ?: throw Util.missingProperty("scope", "scope", _reader),
                tenant = tenant ?: throw Util.missingProperty("tenant", "tenant", _reader),
                external = external,
                moderator_mode = moderator_mode,
                jti = jti
            )
        } else {
            // Missing optional fields take their defaults via the synthetic constructor
            val localConstructor: Constructor<TokenResponse> = this.constructorRef
                ?: TokenResponse::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The remaining set bits in mask0 tell the constructor which parameters to replace
            // with their defaults. The final null fills the DEFAULT_CONSTRUCTOR_MARKER slot. The
            // required fields are still null-checked in argument order, so the first absent one is
            // the one reported.
            return localConstructor.newInstance(
                access_token ?: throw Util.missingProperty("access_token", "access_token", _reader),
                refresh_token ?: throw Util.missingProperty("refresh_token", "refresh_token", _reader),
                token_type ?: throw Util.missingProperty("token_type", "token_type", _reader),
                expires_in ?: throw Util.missingProperty("expires_in", "expires_in", _reader),
                scope ?: throw Util.missingProperty("scope", "scope", _reader),
                tenant ?: throw Util.missingProperty("tenant", "tenant", _reader),
                external,
                moderator_mode,
                jti,
                mask0,
                null
            )
        }
    }

    /**
     * A null value is rejected rather than written as JSON null. Keys are emitted in the same
     * order as options, and the three nullable fields are handed to nullable adapters.
     */
    override fun toJson(writer: JsonWriter, value: TokenResponse?) {
        var _writer: JsonWriter? = writer
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        _writer!!.beginObject()
        _writer.name("access_token")
        stringAdapter.toJson(_writer, value.access_token)
        _writer.name("refresh_token")
        stringAdapter.toJson(_writer, value.refresh_token)
        _writer.name("token_type")
        stringAdapter.toJson(_writer, value.token_type)
        _writer.name("expires_in")
        longAdapter.toJson(_writer, value.expires_in)
        _writer.name("scope")
        stringAdapter.toJson(_writer, value.scope)
        _writer.name("tenant")
        stringAdapter.toJson(_writer, value.tenant)
        _writer.name("external")
        nullableBooleanAdapter.toJson(_writer, value.external)
        _writer.name("moderator_mode")
        nullableBooleanAdapter.toJson(_writer, value.moderator_mode)
        _writer.name("jti")
        nullableStringAdapter.toJson(_writer, value.jti)
        _writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TokenResponse)"
}

/*
 * Converts JsData to and from a JSON object by hand, using Moshi's streaming API. fromJson reads
 * the keys in any order through one Options table into nine locals and leaves any absent key null,
 * then builds JsData from them. toJson writes all nine keys in a fixed order. Nested values go
 * through four adapters taken from the Moshi instance passed in.
 */
package com.quaranix.messenger.android.feature.onboard.weblogin

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Reads and writes JsData as a JSON object, as Moshi's code generation would for its
 * @JsonClass(generateAdapter = true). Every field is optional and may be null; unknown keys are
 * skipped.
 */
class JsDataJsonAdapter(moshi: Moshi) : JsonAdapter<JsData>() {

    /**
     * selectName returns indexes 0 to 8 in this order, and the when in fromJson relies on it; the
     * JSON key coyo-navbar fills coyoNavbarColor.
     */
    private val options = JsonReader.Options.of(
        "coyo-navbar", "logoutUrl", "provider", "sso", "global", "userId", "name", "params", "url"
    )

    /**
     * One adapter serves all five string fields; the last argument only names the field in Moshi's
     * error messages.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "coyoNavbarColor")
    // Looked up on first use: Provider has no adapter of its own, so only a message that carries
    // providers needs Moshi's one.
    private val providersAdapter: JsonAdapter<Set<Provider>?> by lazy {
        moshi.adapter<Set<Provider>?>(Types.newParameterizedType(Set::class.java, Provider::class.java), emptySet(), "provider")
    }
    /**
     * The boxed Boolean type lets this adapter read and write null; sso and global share it.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "sso")
    private val paramsAdapter: JsonAdapter<Map<String, Any>?> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(), "params"
    )

    override fun fromJson(reader: JsonReader): JsData {
        var coyoNavbarColor: String? = null
        var logoutUrl: String? = null
        var provider: Set<Provider>? = null
        var sso: Boolean? = null
        var global: Boolean? = null
        var userId: String? = null
        var name: String? = null
        var params: Map<String, Any>? = null
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key not in options and does not consume it, so the else
            // branch skips the name and then its value.
            when (reader.selectName(options)) {
                0 -> coyoNavbarColor = stringAdapter.fromJson(reader)
                1 -> logoutUrl = stringAdapter.fromJson(reader)
                2 -> provider = providersAdapter.fromJson(reader)
                3 -> sso = booleanAdapter.fromJson(reader)
                4 -> global = booleanAdapter.fromJson(reader)
                5 -> userId = stringAdapter.fromJson(reader)
                6 -> name = stringAdapter.fromJson(reader)
                7 -> params = paramsAdapter.fromJson(reader)
                8 -> url = stringAdapter.fromJson(reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return JsData(coyoNavbarColor, logoutUrl, provider, sso, global, userId, name, params, url)
    }

    override fun toJson(writer: JsonWriter, value: JsData?) {
        if (value == null) {
            // A null JsData is refused here; wrapping the adapter with nullSafe() writes JSON null
            // instead.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("coyo-navbar")
        stringAdapter.toJson(writer, value.coyoNavbarColor)
        writer.name("logoutUrl")
        stringAdapter.toJson(writer, value.logoutUrl)
        writer.name("provider")
        providersAdapter.toJson(writer, value.provider)
        writer.name("sso")
        booleanAdapter.toJson(writer, value.sso)
        writer.name("global")
        booleanAdapter.toJson(writer, value.global)
        writer.name("userId")
        stringAdapter.toJson(writer, value.userId)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("params")
        paramsAdapter.toJson(writer, value.params)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(JsData)"
}

/*
 * Reads the features JSON object into a FeaturesResponse with seven optional entries and writes it
 * back out. Each entry is a nested object decoded by one shared FeaturesResponseData adapter, so
 * that adapter's required-field checks apply inside every entry. fromJson fills seven locals from
 * whichever keys are present and never throws for a missing key. toJson writes all seven keys in
 * the same order as the options table.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import app.json.adapterOf

class FeaturesResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<FeaturesResponse>() {
    /**
     * Keys must match the wire text exactly, hyphens and underscores included. Their positions, 0
     * to 6, are the branch numbers used in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "analytics", "engage_homepages", "voice_messaging", "delete_message",
        "engage-widget-layout-view", "engage-show-widget-layout", "styles_css"
    )

    /**
     * One adapter instance is created here and reused for all seven keys, whatever name is passed
     * in when it is built.
     */
    private val nullableFeaturesResponseDataAdapter: JsonAdapter<FeaturesResponseData?> =
        moshi.adapterOf(FeaturesResponseData::class.java, "analytics", "moshi.adapter(FeaturesRe\u2026 emptySet(), \"analytics\")")

    override fun fromJson(reader: JsonReader): FeaturesResponse {
        reader.beginObject()
        // Every local starts as null, so a key that is absent yields a null property. For example,
        // {"analytics":{...}} alone leaves the other six entries null.
        var analytics: FeaturesResponseData? = null
        var engageHomepagesPermission: FeaturesResponseData? = null
        var voiceMessaging: FeaturesResponseData? = null
        var deleteMessage: FeaturesResponseData? = null
        var widgetLayoutView: FeaturesResponseData? = null
        var showWidgetLayout: FeaturesResponseData? = null
        var stylesCss: FeaturesResponseData? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Unknown keys are skipped together with their values, so new server features
                    // do not break parsing.
                    reader.skipValue()
                }

                0 -> analytics = nullableFeaturesResponseDataAdapter.fromJson(reader)
                // The wire key engage_homepages fills the engageHomepagesPermission property.
                1 -> engageHomepagesPermission = nullableFeaturesResponseDataAdapter.fromJson(reader)
                2 -> voiceMessaging = nullableFeaturesResponseDataAdapter.fromJson(reader)
                3 -> deleteMessage = nullableFeaturesResponseDataAdapter.fromJson(reader)
                4 -> widgetLayoutView = nullableFeaturesResponseDataAdapter.fromJson(reader)
                5 -> showWidgetLayout = nullableFeaturesResponseDataAdapter.fromJson(reader)
                // The local stylesCss feeds the stylesCSS constructor parameter.
                6 -> stylesCss = nullableFeaturesResponseDataAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return FeaturesResponse(
            analytics = analytics,
            engageHomepagesPermission = engageHomepagesPermission,
            voiceMessaging = voiceMessaging,
            deleteMessage = deleteMessage,
            widgetLayoutView = widgetLayoutView,
            showWidgetLayout = showWidgetLayout,
            stylesCSS = stylesCss
        )
    }

    override fun toJson(writer: JsonWriter, value_: FeaturesResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null entries are still passed to the adapter after their key name has been written.
        writer.beginObject()
        writer.name("analytics")
        nullableFeaturesResponseDataAdapter.toJson(writer, value_.analytics)
        writer.name("engage_homepages")
        nullableFeaturesResponseDataAdapter.toJson(writer, value_.engageHomepagesPermission)
        writer.name("voice_messaging")
        nullableFeaturesResponseDataAdapter.toJson(writer, value_.voiceMessaging)
        writer.name("delete_message")
        nullableFeaturesResponseDataAdapter.toJson(writer, value_.deleteMessage)
        writer.name("engage-widget-layout-view")
        nullableFeaturesResponseDataAdapter.toJson(writer, value_.widgetLayoutView)
        writer.name("engage-show-widget-layout")
        nullableFeaturesResponseDataAdapter.toJson(writer, value_.showWidgetLayout)
        writer.name("styles_css")
        nullableFeaturesResponseDataAdapter.toJson(writer, value_.stylesCSS)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FeaturesResponse)"
}

package app.subscription.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter

/**
 * The step the generated settings adapters share: write a Boolean property's value, then the name
 * of the property that follows it.
 */
object BooleanPropertyWriter {
    fun write(value: Boolean, adapter: JsonAdapter<Boolean>, writer: JsonWriter, nextName: String) {
        adapter.toJson(writer, value)
        writer.name(nextName)
    }
}

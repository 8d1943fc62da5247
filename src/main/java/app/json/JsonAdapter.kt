@file:JvmName("JsonAdapterExtensions")

package app.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.ParameterizedType

/**
 * The Kotlin receiver form of JsonAdapterKt.adapterOf and ParameterizedJsonAdapterKt.adapterOfType,
 * as the generated adapters call them: `moshi.adapterOf(type, name[, message])`.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Moshi.adapterOf(type: Class<*>?, name: String, message: String = name): JsonAdapter<T> =
    JsonAdapterKt.adapterOf(this, type, name, message) as JsonAdapter<T>

@Suppress("UNCHECKED_CAST")
fun <T> Moshi.adapterOfType(value: ParameterizedType, name: String, message: String = name): JsonAdapter<T> =
    ParameterizedJsonAdapterKt.adapterOfType(this, value, name, message) as JsonAdapter<T>

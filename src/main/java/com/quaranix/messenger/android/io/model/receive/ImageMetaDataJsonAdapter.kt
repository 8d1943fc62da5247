/*
 * Parses a JSON object into ImageMetaData and writes it back, tracking which of width and height
 * were actually read so that absent ones can fall back to their constructor defaults. When both
 * keys appear it calls the primary constructor directly. Otherwise it calls the default-argument
 * constructor through reflection and caches that constructor in constructorRef.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated JsonAdapter for [ImageMetaData].
 */
@Suppress("PropertyName")
class ImageMetaDataJsonAdapter(moshi: Moshi) : JsonAdapter<ImageMetaData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("width", "height")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "width")

  /**
   * Volatile so that a constructor cached by one thread is seen by others; concurrent first calls
   * may each look it up and store it.
   */
  @Volatile
  private var constructorRef: Constructor<ImageMetaData>? = null

  override fun fromJson(reader: JsonReader): ImageMetaData {
    var width: Int? = null
    var height: Int? = null
    // Each bit still set in mask0 marks a parameter that was not read: bit 0 is width and bit 1 is
    // height.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          width = nullableIntAdapter.fromJson(reader)
          // A key present with JSON null still clears its bit, so it yields an explicit null
          // rather than the default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          height = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with only "width" read, mask0 is 0xfffffffe, which differs from 0xfffffffc, so the
    // reflective path runs and bit 1 makes height take its default.
    return if (mask0 == 0xfffffffc.toInt()) {
      ImageMetaData(
          width = width,
          height = height)
    } else {
      val localConstructor: Constructor<ImageMetaData> = this.constructorRef ?:
          ImageMetaData::class.java.getDeclaredConstructor(Int::class.javaObjectType,
              Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      localConstructor.newInstance(
          width,
          height,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value: ImageMetaData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("width")
    nullableIntAdapter.toJson(writer, value.width)
    writer.name("height")
    nullableIntAdapter.toJson(writer, value.height)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ImageMetaData").append(')') }
}

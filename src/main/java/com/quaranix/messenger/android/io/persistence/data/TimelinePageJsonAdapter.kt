/*
 * Converts TimelinePage objects to and from JSON with Moshi, using one child adapter per property
 * type. fromJson matches each key against a fixed option list by index and stores each value in a
 * local. It records in an int mask which of the two Boolean properties were seen, then builds the
 * object either directly or through a cached reflective defaults constructor. toJson writes every
 * property in option-list order, passing the two Booleans through BooleanPropertyWriter. The
 * cached constructor is the only mutable state.
 */
package com.quaranix.messenger.android.io.persistence.data

import com.quaranix.messenger.android.io.model.receive.ImageUrls
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import app.json.adapterOf
import app.subscription.model.BooleanPropertyWriter

public class TimelinePageJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TimelinePage>() {
  /**
   * The index of each name here is the number selectName returns, so the when branches in fromJson
   * depend on this order. Bits 10 and 11 of the mask match the positions of public and active both
   * here and in the constructor's parameter list, so inserting a name shifts every later index and
   * bit.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "slug", "name", "typeName", "title",
      "description", "displayNameInitials", "target", "subscriptions", "imageUrls", "public",
      "active", "authorId", "color")

  /**
   * Shared by the six required String properties; a JSON null for any of them is rejected rather
   * than stored.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapterOf(String::class.java, "id", "moshi.adapter(String::cl…, emptySet(),\n      \"id\")")

  /**
   * Used for description, authorId and color, which may be null or absent without error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapterOf(String::class.java,
      "description", "moshi.adapter(String::cl…mptySet(), \"description\")")

  private val nullableArticleTargetAdapter: JsonAdapter<ArticleTarget?> = moshi.adapterOf(
      ArticleTarget::class.java, "target", "moshi.adapter(ArticleTar…va, emptySet(), \"target\")")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapterOf(Int::class.javaObjectType,
      "subscriptions", "moshi.adapter(Int::class…tySet(), \"subscriptions\")")

  private val nullableImageUrlsAdapter: JsonAdapter<ImageUrls?> = moshi.adapterOf(
      ImageUrls::class.java, "imageUrls", "moshi.adapter(ImageUrls:… emptySet(), \"imageUrls\")")

  /**
   * Shared by public and active, the two non-null properties whose absence is left to their
   * declared defaults.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapterOf(Boolean::class.javaPrimitiveType!!,
      "public", "moshi.adapter(Boolean::c…ptySet(),\n      \"public\")")

  @Volatile
  private var constructorRef: Constructor<TimelinePage>? = null

  public override fun fromJson(reader: JsonReader): TimelinePage {
    reader.beginObject()

    // Bits stay set for properties that fall back to their declared defaults
    var mask0 = -1
    // Every property starts null so that, after the loop, an absent required key can be told apart
    // and reported through missingProperty.
    var id: String? = null
    var slug: String? = null
    var name: String? = null
    var typeName: String? = null
    var title: String? = null
    var description: String? = null
    var displayNameInitials: String? = null
    var target: ArticleTarget? = null
    var subscriptions: Int? = null
    var imageUrls: ImageUrls? = null
    // Placeholder only: when the key is absent its mask bit stays set, and the defaults
    // constructor then uses the declared default instead of this false.
    var public_: Boolean = false
    var active: Boolean = false
    var authorId: String? = null
    var color: String? = null
    while (reader.hasNext()) {
      // selectName returns the option index, or -1 for an unknown name; a repeated key simply
      // overwrites the earlier value.
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown keys are consumed together with their values so the reader stays positioned on
          // the next name.
          reader.skipName()
          reader.skipValue()
        }
        // A required String that is present but null fails here, immediately, while an absent key
        // fails only after the loop.
        0 -> id = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> slug = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug", reader)
        2 -> name = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        3 -> typeName = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("typeName", "typeName", reader)
        4 -> title = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        5 -> description = this.nullableStringAdapter.fromJson(reader)
        6 -> displayNameInitials = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayNameInitials", "displayNameInitials", reader)
        7 -> target = this.nullableArticleTargetAdapter.fromJson(reader)
        8 -> subscriptions = this.nullableIntAdapter.fromJson(reader)
        9 -> imageUrls = this.nullableImageUrlsAdapter.fromJson(reader)
        10 -> {
          public_ = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("public_", "public", reader)
          // Example: JSON with "public" but no "active" clears bit 10, turning -1 into -1025. That
          // is not -3073, so the defaults constructor path fills active from its declared default.
          mask0 = mask0 and (1 shl 10).inv()
        }
        11 -> {
          active = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("active", "active", reader)
          mask0 = mask0 and (1 shl 11).inv()
        }
        12 -> authorId = this.nullableStringAdapter.fromJson(reader)
        13 -> color = this.nullableStringAdapter.fromJson(reader)
        else -> Unit
      }
    }
    reader.endObject()
    if (mask0 == -3073) {
      // Every defaulted property was present, so the primary constructor is enough
      return TimelinePage(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        typeName = typeName ?: throw Util.missingProperty("typeName", "typeName", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        description = description,
        displayNameInitials = displayNameInitials ?: throw Util.missingProperty("displayNameInitials", "displayNameInitials", reader),
        target = target,
        subscriptions = subscriptions,
        imageUrls = imageUrls,
        isPublic = public_,
        active = active,
        authorId = authorId,
        color = color,
      )
    } else {
      // The synthetic defaults constructor applies the declared defaults for the masked properties
      val localConstructor: Constructor<TimelinePage> = this.constructorRef
          ?: TimelinePage::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, ArticleTarget::class.java, Int::class.javaObjectType,
              ImageUrls::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
              String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // Arguments go in declaration order, followed by the mask and a null marker; a set bit on a
      // defaulted parameter makes its declared default win over the value passed.
      return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        slug ?: throw Util.missingProperty("slug", "slug", reader),
        name ?: throw Util.missingProperty("name", "name", reader),
        typeName ?: throw Util.missingProperty("typeName", "typeName", reader),
        title ?: throw Util.missingProperty("title", "title", reader),
        description,
        displayNameInitials ?: throw Util.missingProperty("displayNameInitials", "displayNameInitials", reader),
        target,
        subscriptions,
        imageUrls,
        public_,
        active,
        authorId,
        color,
        mask0,
        /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: TimelinePage?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    this.stringAdapter.toJson(writer, value_.id)
    writer.name("slug")
    this.stringAdapter.toJson(writer, value_.slug)
    writer.name("name")
    this.stringAdapter.toJson(writer, value_.name)
    writer.name("typeName")
    this.stringAdapter.toJson(writer, value_.typeName)
    writer.name("title")
    this.stringAdapter.toJson(writer, value_.title)
    writer.name("description")
    this.nullableStringAdapter.toJson(writer, value_.description)
    writer.name("displayNameInitials")
    this.stringAdapter.toJson(writer, value_.displayNameInitials)
    writer.name("target")
    this.nullableArticleTargetAdapter.toJson(writer, value_.target)
    writer.name("subscriptions")
    this.nullableIntAdapter.toJson(writer, value_.subscriptions)
    writer.name("imageUrls")
    this.nullableImageUrlsAdapter.toJson(writer, value_.imageUrls)
    writer.name("public")
    // The keys "active" and "authorId" come from the last argument of BooleanPropertyWriter.write,
    // since no writer.name call for them appears before their values, so the key sequence relies
    // on that helper writing the following name after the Boolean.
    BooleanPropertyWriter.write(value_.isPublic, booleanAdapter, writer, "active")
    BooleanPropertyWriter.write(value_.active, booleanAdapter, writer, "authorId")
    this.nullableStringAdapter.toJson(writer, value_.authorId)
    writer.name("color")
    this.nullableStringAdapter.toJson(writer, value_.color)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(TimelinePage)"
}

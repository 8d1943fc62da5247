/*
 * Converts Community objects to and from JSON objects with Moshi, delegating each value to a
 * per-type adapter that is taken from the Moshi instance at construction. fromJson matches each
 * key to its position in a fixed name table and records which properties appeared in a bit mask.
 * When every property with a default was present, it calls the Community constructor directly.
 * Otherwise it looks up the Kotlin defaults constructor by reflection once, caches it, and passes
 * the mask so that absent properties take their declared defaults. toJson writes the same 25 keys
 * back in the same order.
 */
package com.quaranix.messenger.android.io.persistence.data

import com.quaranix.messenger.android.io.model.receive.AppNavigation
import com.quaranix.messenger.android.io.model.receive.AppResponse
import com.quaranix.messenger.android.io.model.receive.Category
import com.quaranix.messenger.android.io.model.receive.ImageUrls
import com.quaranix.messenger.android.io.model.receive.PermissionsResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
internal class CommunityJsonAdapter(moshi: Moshi) : JsonAdapter<Community>() {
    @Volatile
    private var constructorRef: Constructor<Community>? = null

    /**
     * The position of each name here is the index that selectName returns and that the when branch
     * in fromJson handles, so reordering or inserting names must be mirrored there and in the mask
     * constants. The JSON key "_permissions" feeds the permissions property.
     */
    private val options = JsonReader.Options.of("id", "slug", "typeName", "created",
        "displayNameInitials", "displayName", "color", "modified", "publishDate", "name",
        "description", "usedLanguage", "defaultLanguage", "published", "categories",
        "imageUrls", "visibility", "membershipStatus", "communityIsPublic", "appNavigation",
        "topApps", "subscribed", "memberCount", "_permissions", "localType")

    /**
     * Shared by every non-null String property; when it yields null, the callers in fromJson throw
     * instead of storing the value.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java,
        emptySet(), "id")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java,
        emptySet(), "slug")

    /**
     * Requests the boxed java.lang.Long type, which matches the nullable Long? properties created,
     * modified and publishDate.
     */
    private val nullableLongAdapter = moshi.adapter<Long?>(Long::class.javaObjectType,
        emptySet(), "created")

    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
        emptySet(), "published")

    private val nullableListOfCategoryAdapter = moshi.adapter<List<Category>?>(
        Types.newParameterizedType(List::class.java, Category::class.java),
        emptySet(),
        "categories")

    private val nullableImageUrlsAdapter = moshi.adapter<ImageUrls?>(ImageUrls::class.java,
        emptySet(), "imageUrls")

    /**
     * Used for a non-null property: fromJson throws if this adapter yields null for
     * membershipStatus.
     */
    private val membershipStatusAdapter = moshi.adapter<MembershipStatus>(MembershipStatus::class.java,
        emptySet(), "membershipStatus")

    /**
     * Boolean::class.java is the primitive boolean type, used for the non-null properties
     * communityIsPublic and subscribed.
     */
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java,
        emptySet(), "communityIsPublic")

    private val nullableListOfAppNavigationAdapter = moshi.adapter<List<AppNavigation>?>(
        Types.newParameterizedType(List::class.java, AppNavigation::class.java),
        emptySet(), "appNavigation")

    private val nullableListOfAppResponseAdapter = moshi.adapter<List<AppResponse>?>(
        Types.newParameterizedType(List::class.java, AppResponse::class.java),
        emptySet(), "topApps")

    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(),
        "memberCount")

    /**
     * Its name argument is "permissions", while the key it reads and writes is "_permissions".
     */
    private val nullablePermissionsResponseAdapter = moshi.adapter<PermissionsResponse?>(PermissionsResponse::class.java,
        emptySet(), "permissions")

    private val communityLocalTypeAdapter = moshi.adapter<CommunityLocalType>(CommunityLocalType::class.java,
        emptySet(), "localType")

    override fun fromJson(reader: JsonReader): Community {
        // Every local starts as null or a placeholder; the three primitive placeholders (false,
        // false, 0) survive only when their key is absent, and then the defaults constructor
        // ignores them because their mask bit is still set.
        var id: String? = null
        var slug: String? = null
        var typeName: String? = null
        var created: Long? = null
        var displayNameInitials: String? = null
        var displayName: String? = null
        var color: String? = null
        var modified: Long? = null
        var publishDate: Long? = null
        var name: String? = null
        var description: String? = null
        var usedLanguage: String? = null
        var defaultLanguage: String? = null
        var published: Boolean? = null
        var categories: List<Category>? = null
        var imageUrls: ImageUrls? = null
        var visibility: String? = null
        var membershipStatus: MembershipStatus? = null
        var communityIsPublic: Boolean = false
        var appNavigation: List<AppNavigation>? = null
        var topApps: List<AppResponse>? = null
        var subscribed: Boolean = false
        var memberCount: Int = 0
        var permissions: PermissionsResponse? = null
        var localType: CommunityLocalType? = null
        // Each cleared bit marks a parameter with a default value that was present in the JSON
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the index of the key within options, or -1 for a key that is not in the
            // table.
            when (reader.selectName(options)) {
                // id is the only property without a default, so it clears no mask bit; a JSON null
                // throws here at once, and a missing key is caught only when the object is built.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> {
                    slug = nullableStringAdapter.fromJson(reader)
                    // Each branch clears bit n for option n; for slug at index 1, the constant
                    // 0xfffffffd has every bit set except bit 1. Nullable properties accept a JSON
                    // null and still count as present.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // Non-null String properties throw on a JSON null instead of storing it, which
                    // is what keeps the unchecked casts in the direct constructor call valid.
                    typeName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("typeName", "typeName", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    created = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    displayNameInitials = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayNameInitials", "displayNameInitials", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    displayName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayName", "displayName", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    color = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color", "color", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    modified = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    publishDate = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    usedLanguage = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    defaultLanguage = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    published = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    categories = nullableListOfCategoryAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    imageUrls = nullableImageUrlsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    visibility = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("visibility", "visibility", reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    membershipStatus = membershipStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("membershipStatus", "membershipStatus", reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    // Unlike the nullable published, this property rejects null because its
                    // constructor parameter is a primitive boolean.
                    communityIsPublic = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("communityIsPublic", "communityIsPublic", reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    appNavigation = nullableListOfAppNavigationAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    topApps = nullableListOfAppResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                21 -> {
                    subscribed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subscribed", "subscribed", reader)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }
                22 -> {
                    memberCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("memberCount", "memberCount", reader)
                    mask0 = mask0 and 0xffbfffff.toInt()
                }
                23 -> {
                    permissions = nullablePermissionsResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0xff7fffff.toInt()
                }
                24 -> {
                    localType = communityLocalTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("localType", "localType", reader)
                    // localType is option 24, the last one, so it clears bit 24 and leaves bits 25
                    // to 31 set, as the final check expects.
                    mask0 = mask0 and 0xfeffffff.toInt()
                }
                -1 -> {
                    // Unknown keys are dropped; the name and its whole value, nested content
                    // included, are consumed so that the reader stays positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals this constant only when bits 1 through 24 are all cleared. Bit 0 is
        // never touched because id has no default, and bits 25 to 31 stay set because there are
        // only 25 options. Example: if only slug is missing, bit 1 stays set, mask0 becomes
        // 0xfe000003, and the defaults path is taken.
        if (mask0 == 0xfe000001.toInt()) {
            // All parameters with defaults were read, so the primary constructor is called directly
            return Community(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                slug = slug,
                typeName = typeName as String,
                created = created,
                displayNameInitials = displayNameInitials as String,
                displayName = displayName as String,
                color = color as String,
                modified = modified,
                publishDate = publishDate,
                name = name as String,
                description = description,
                usedLanguage = usedLanguage,
                defaultLanguage = defaultLanguage,
                published = published,
                categories = categories,
                imageUrls = imageUrls,
                visibility = visibility as String,
                membershipStatus = membershipStatus as MembershipStatus,
                communityIsPublic = communityIsPublic,
                appNavigation = appNavigation,
                topApps = topApps,
                subscribed = subscribed,
                memberCount = memberCount,
                permissions = permissions,
                localType = localType as CommunityLocalType
            )
        } else {
            // Missing values fall back to their defaults through the synthetic defaults constructor
            val localConstructor: Constructor<Community> = this.constructorRef
                ?: Community::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Long::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Long::class.javaObjectType,
                    Long::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    List::class.java,
                    ImageUrls::class.java,
                    String::class.java,
                    MembershipStatus::class.java,
                    Boolean::class.javaPrimitiveType,
                    List::class.java,
                    List::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    PermissionsResponse::class.java,
                    CommunityLocalType::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The lookup above must list Community's constructor parameter types in order, boxed
            // for the nullable Long and Boolean and primitive for the non-null Boolean and Int,
            // followed by the int mask and DefaultConstructorMarker; if Community's parameters
            // change, that list must change too, or getDeclaredConstructor fails with
            // NoSuchMethodException. The arguments here follow the same order, mask0 tells Kotlin
            // which ones to replace with defaults, the trailing null fills the marker slot, and id
            // is still checked because it has no default.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                slug,
                typeName,
                created,
                displayNameInitials,
                displayName,
                color,
                modified,
                publishDate,
                name,
                description,
                usedLanguage,
                defaultLanguage,
                published,
                categories,
                imageUrls,
                visibility,
                membershipStatus,
                communityIsPublic,
                appNavigation,
                topApps,
                subscribed,
                memberCount,
                permissions,
                localType,
                mask0,
                null
            )
        }
    }

    /**
     * Null is rejected here; callers that need to write null must use the nullSafe wrapper that
     * the message names.
     */
    override fun toJson(writer: JsonWriter, value: Community?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // A name is written for every property, nullable ones included, in the same order and
        // under the same keys that fromJson reads, including "_permissions" for the permissions
        // property.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("slug")
        nullableStringAdapter.toJson(writer, value.slug)
        writer.name("typeName")
        stringAdapter.toJson(writer, value.typeName)
        writer.name("created")
        nullableLongAdapter.toJson(writer, value.created)
        writer.name("displayNameInitials")
        stringAdapter.toJson(writer, value.displayNameInitials)
        writer.name("displayName")
        stringAdapter.toJson(writer, value.displayName)
        writer.name("color")
        stringAdapter.toJson(writer, value.color)
        writer.name("modified")
        nullableLongAdapter.toJson(writer, value.modified)
        writer.name("publishDate")
        nullableLongAdapter.toJson(writer, value.publishDate)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("usedLanguage")
        nullableStringAdapter.toJson(writer, value.usedLanguage)
        writer.name("defaultLanguage")
        nullableStringAdapter.toJson(writer, value.defaultLanguage)
        writer.name("published")
        nullableBooleanAdapter.toJson(writer, value.published)
        writer.name("categories")
        nullableListOfCategoryAdapter.toJson(writer, value.categories)
        writer.name("imageUrls")
        nullableImageUrlsAdapter.toJson(writer, value.imageUrls)
        writer.name("visibility")
        stringAdapter.toJson(writer, value.visibility)
        writer.name("membershipStatus")
        membershipStatusAdapter.toJson(writer, value.membershipStatus)
        writer.name("communityIsPublic")
        booleanAdapter.toJson(writer, value.communityIsPublic)
        writer.name("appNavigation")
        nullableListOfAppNavigationAdapter.toJson(writer, value.appNavigation)
        writer.name("topApps")
        nullableListOfAppResponseAdapter.toJson(writer, value.topApps)
        writer.name("subscribed")
        booleanAdapter.toJson(writer, value.subscribed)
        writer.name("memberCount")
        intAdapter.toJson(writer, value.memberCount)
        writer.name("_permissions")
        nullablePermissionsResponseAdapter.toJson(writer, value.permissions)
        writer.name("localType")
        communityLocalTypeAdapter.toJson(writer, value.localType)
        writer.endObject()
    }

    /**
     * Fixed label naming this adapter and the type it handles.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(Community)"
    }
}

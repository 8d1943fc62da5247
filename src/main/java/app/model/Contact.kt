/*
 * Holds one person's profile as an immutable value that can be passed between Android components
 * as a Parcelable, or as a Serializable. writeToParcel and ContactCreator.createFromParcel must
 * move the fields in exactly the same order, because a Parcel carries no field names. The
 * customProperties map is carried as a single string through encodeMap and decodeMap. getAttribute
 * and getIconResource let profile screens look up a field's value and its icon by a string key.
 * EMPTY gives callers a non-null placeholder.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import app.core.decodeMap
import app.core.encodeMap
import app.sync.Updatable
import com.quaranix.esa.engage.android.R
import java.io.Serializable

/**
 * As a data class, equals, hashCode, copy and the component functions cover only the constructor
 * parameters. displayName and displayNameInitials are the only String parameters with no default,
 * so every caller must supply them.
 */
public data class Contact(
    val id: String,
    override val updatedId: Long = 0L,
    val firstName: String? = null,
    val lastName: String? = null,
    val displayName: String,
    val active: Boolean = false,
    val follow: Boolean = false,
    val email: String? = null,
    val status: String? = null,
    val company: String? = null,
    val jobTitle: String? = null,
    val department: String? = null,
    val mobile: String? = null,
    val phone: String? = null,
    val location: String? = null,
    val website: String? = null,
    val languages: String? = null,
    val homeTown: String? = null,
    val skype: String? = null,
    val xing: String? = null,
    val linkedin: String? = null,
    val twitter: String? = null,
    val facebook: String? = null,
    val office: String? = null,
    val education: String? = null,
    val interests: String? = null,
    val projects: String? = null,
    val expertise: String? = null,
    val about: String? = null,
    val displayNameInitials: String,
    val color: String? = null,
    val avatar: String? = null,
    val birthday: String? = null,
    val externalWorkspaceMember: Boolean = false,
    val slug: String? = null,
    val interactions: Long = 0L,
    val customProperties: Map<String, String>? = null,
    val cover: String? = null,
) : Parcelable, Updatable, Serializable {

    /**
     * Declared outside the constructor, so it takes no part in equality, hashing or copy. It is
     * not written to the Parcel, so a contact restored from a Parcel holds "user" again.
     * getAttribute exposes it under the key "typeName".
     */
    var typeName: String? = "user"

    /**
     * Returns 0 because the written data holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * The write order here is the read order in ContactCreator. Adding, removing or moving a field
     * here without the same change there shifts every later read onto the wrong value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        // writeValue stores a type tag with the boxed Long, so createFromParcel reads it back with
        // readValue and a cast to Long.
        dest.writeValue(this.updatedId)
        dest.writeString(this.firstName)
        dest.writeString(this.lastName)
        dest.writeString(this.displayName)
        // Booleans travel as one byte, 1 or 0, and are read back as true for any non-zero byte.
        dest.writeByte((if (this.active) 1 else 0).toByte())
        dest.writeByte((if (this.follow) 1 else 0).toByte())
        dest.writeString(this.email)
        dest.writeString(this.status)
        dest.writeString(this.company)
        dest.writeString(this.jobTitle)
        dest.writeString(this.department)
        dest.writeString(this.mobile)
        dest.writeString(this.phone)
        dest.writeString(this.location)
        dest.writeString(this.website)
        dest.writeString(this.languages)
        dest.writeString(this.homeTown)
        dest.writeString(this.skype)
        dest.writeString(this.xing)
        dest.writeString(this.linkedin)
        dest.writeString(this.twitter)
        dest.writeString(this.facebook)
        dest.writeString(this.office)
        dest.writeString(this.education)
        dest.writeString(this.interests)
        dest.writeString(this.projects)
        dest.writeString(this.expertise)
        dest.writeString(this.about)
        dest.writeString(this.displayNameInitials)
        dest.writeString(this.color)
        dest.writeString(this.avatar)
        dest.writeString(this.birthday)
        // Written as the third boolean byte, between birthday and slug, which createFromParcel
        // matches.
        dest.writeByte((if (this.externalWorkspaceMember) 1 else 0).toByte())
        dest.writeString(this.slug)
        // Written the same tagged way as updatedId and read back with the same cast.
        dest.writeValue(this.interactions)
        // The map goes into the Parcel as one string and is turned back into a map by decodeMap
        // when the contact is restored.
        dest.writeString(String.encodeMap(customProperties))
        // cover is the last value written, so it must also be the last value read.
        dest.writeString(cover)
    }

    /**
     * Lists every constructor property in declaration order, ending with cover. typeName is left
     * out, as in equality.
     */
    override fun toString(): String {
        val builder = StringBuilder()

        builder.append("Contact(")
        builder.append("id=${id}, updatedId=$updatedId, firstName=$firstName, lastName=$lastName, displayName=$displayName, active=$active, follow=$follow, email=$email, status=$status, company=$company, jobTitle=$jobTitle, department=$department, mobile=$mobile, phone=$phone, location=$location, website=$website, languages=$languages, homeTown=$homeTown, skype=$skype, xing=$xing, linkedin=$linkedin, twitter=$twitter, facebook=$facebook, office=$office, education=$education, interests=$interests, projects=$projects, expertise=$expertise, about=$about, displayNameInitials=$displayNameInitials, color=$color, avatar=$avatar, birthday=$birthday, externalWorkspaceMember=$externalWorkspaceMember, slug=$slug, interactions=$interactions, customProperties=$customProperties")
        builder.append(", cover=$cover")

        builder.append(')')

        return builder.toString()
    }

    // Value of the named profile field; unknown names are looked up in the custom properties.
    fun getAttribute(name: String): String? =
        when (name) {
            "firstName" -> firstName
            "lastName" -> lastName
            "displayName" -> displayName
            "email" -> email
            "status" -> status
            "company" -> company
            "jobTitle" -> jobTitle
            "department" -> department
            "mobile" -> mobile
            "phone" -> phone
            "location" -> location
            "website" -> website
            "languages" -> languages
            "homeTown" -> homeTown
            "skype" -> skype
            "xing" -> xing
            "linkedin" -> linkedin
            "twitter" -> twitter
            "facebook" -> facebook
            "office" -> office
            "education" -> education
            "interests" -> interests
            "projects" -> projects
            "expertise" -> expertise
            "about" -> about
            "birthday" -> birthday
            "typeName" -> typeName
            else -> customProperties?.get(name)
        }

    /**
     * Holds the shared placeholder instance and the Parcelable creator.
     */
    public companion object {
        /**
         * Empty contact used as a placeholder.
         */
        public val EMPTY: Contact = Contact(
            id = "",
            updatedId = 0L,
            firstName = null,
            lastName = null,
            displayName = "",
            active = false,
            follow = false,
            email = null,
            status = null,
            company = null,
            jobTitle = null,
            department = null,
            mobile = null,
            phone = null,
            location = null,
            website = null,
            languages = null,
            homeTown = null,
            skype = null,
            xing = null,
            linkedin = null,
            twitter = null,
            facebook = null,
            office = null,
            education = null,
            interests = null,
            projects = null,
            expertise = null,
            about = null,
            displayNameInitials = "",
            color = null,
            avatar = null,
            birthday = null,
            externalWorkspaceMember = false,
            slug = null,
            interactions = 0L,
            customProperties = null,
            cover = null
        )

        @JvmField
        public val CREATOR: Parcelable.Creator<Contact> = ContactCreator()
    }

    // Drawable shown next to the named profile field, or null if it has none.
    fun getIconResource(key: String): Int? =
        when (key) {
            "about" -> R.drawable.ic_info_outline
            "birthday" -> R.drawable.ic_cake
            "company" -> R.drawable.ic_home
            "department" -> R.drawable.ic_group
            "education" -> R.drawable.ic_graduation_cap
            "email" -> R.drawable.ic_email
            "facebook" -> R.drawable.ic_facebook
            "homeTown" -> R.drawable.ic_location_city
            "jobTitle" -> R.drawable.ic_person
            "languages" -> R.drawable.ic_chat_bubble
            "linkedin" -> R.drawable.ic_linkedin
            "location" -> R.drawable.ic_location_on
            "mobile" -> R.drawable.ic_phone_android
            "office" -> R.drawable.ic_work
            "phone" -> R.drawable.ic_call
            "skype" -> R.drawable.ic_skype
            "twitter" -> R.drawable.ic_twitter
            "website" -> R.drawable.ic_language
            "xing" -> R.drawable.ic_xing
            else -> null
        }

    /**
     * Restores a [Contact] from a [Parcel].
     */
    private class ContactCreator : Parcelable.Creator<Contact> {
        /**
         * Reads values in the order writeToParcel wrote them. For the three non-null strings, id,
         * displayName and displayNameInitials, a null read becomes "". Every other string may stay
         * null. For example, a contact written with email = null comes back with email = null, and
         * the read after it still lands on status.
         */
        override fun createFromParcel(source: Parcel): Contact = Contact(
            id = source.readString() ?: "",
            updatedId = source.readValue(Long::class.java.classLoader) as Long,
            firstName = source.readString(),
            lastName = source.readString(),
            displayName = source.readString() ?: "",
            active = source.readByte().toInt() != 0,
            follow = source.readByte().toInt() != 0,
            email = source.readString(),
            status = source.readString(),
            company = source.readString(),
            jobTitle = source.readString(),
            department = source.readString(),
            mobile = source.readString(),
            phone = source.readString(),
            location = source.readString(),
            website = source.readString(),
            languages = source.readString(),
            homeTown = source.readString(),
            skype = source.readString(),
            xing = source.readString(),
            linkedin = source.readString(),
            twitter = source.readString(),
            facebook = source.readString(),
            office = source.readString(),
            education = source.readString(),
            interests = source.readString(),
            projects = source.readString(),
            expertise = source.readString(),
            about = source.readString(),
            displayNameInitials = source.readString() ?: "",
            color = source.readString(),
            avatar = source.readString(),
            birthday = source.readString(),
            externalWorkspaceMember = source.readByte().toInt() != 0,
            slug = source.readString(),
            interactions = source.readValue(Long::class.java.classLoader) as Long,
            customProperties = String.decodeMap(source.readString()),
            cover = source.readString()
        )

        /**
         * Returns an array of the requested size with every slot null, as the Parcelable.Creator
         * contract expects.
         */
        override fun newArray(size: Int): Array<Contact?> = arrayOfNulls(size)
    }
}

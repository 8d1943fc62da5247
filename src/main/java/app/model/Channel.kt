/*
 * Holds one channel's state as an immutable record that Android can pass between components as a
 * Parcelable, with updatedId meeting the Updatable contract. writeToParcel and createFromParcel
 * handle the fields in one fixed order, so any field that is added or moved must change in both
 * places together. Nullable Long and Boolean fields go through writeValue and readValue so that
 * null survives the trip, while the enum type travels as its name.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import app.sync.Updatable
import com.quaranix.messenger.android.io.persistence.data.ChannelType

data class Channel(
    @JvmField
    val id: String,

    val type: ChannelType?,

    @JvmField
    val name: String?,

    @JvmField
    val updated: Long?,

    override val updatedId: Long,

    @JvmField
    val message: String?,

    @JvmField
    val admins: List<String>?,

    @JvmField
    val deleted: Boolean?,

    @JvmField
    val muted: Boolean?
) : Parcelable, Updatable
{

    companion object CREATOR : Parcelable.Creator<Channel> {
        /** The channel of nothing: the default instance. */
        val EMPTY: Channel
            get() = defaultInstance

        /** The same empty channel. */
        fun empty(): Channel = defaultInstance

        /**
         * Built on first access and then shared, so EMPTY and empty() both return this same
         * object; its id is an empty string and its updatedId is 0.
         */
        val defaultInstance by lazy {
            Channel(
                id = "",
                type = null,
                name = null,
                updatedId = 0,
                updated = null,
                message = null,
                admins = null,
                deleted = null,
                muted = null
            )
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them; a null id becomes an
         * empty string, and an unknown type name makes valueOf throw IllegalArgumentException.
         */
        override fun createFromParcel(source: Parcel) : Channel = Channel(
            id = source.readString() ?: "",
            type = source.readString()?.let { ChannelType.valueOf(it) },
            name = source.readString(),
            updated = source.readValue(Long::class.java.classLoader) as? Long,
            updatedId = source.readLong(),
            message = source.readString(),
            admins = source.createStringArrayList(),
            deleted = source.readValue(Boolean::class.java.classLoader) as? Boolean,
            muted = source.readValue(Boolean::class.java.classLoader) as? Boolean
        )

        override fun newArray(size: Int) : Array<Channel?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int)
    {
        with(dest) {
            writeString(id)
            writeString(type?.name)
            writeString(name)
            writeValue(updated)
            writeLong(updatedId)
            writeString(message)
            // A null list is written so that createStringArrayList reads it back as null rather
            // than as an empty list.
            writeStringList(admins)
            writeValue(deleted)
            writeValue(muted)
        }
    }

    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        if (other !is Channel) return false

        if (id != other.id) return false
        if (type != other.type) return false
        if (name != other.name) return false
        if (updated != other.updated) return false
        if (updatedId != other.updatedId) return false
        if (message != other.message) return false
        // Lists compare element by element, so the same admins in a different order are not equal.
        if (admins != other.admins) return false
        if (deleted != other.deleted) return false
        if (muted != other.muted) return false

        return true
    }

    override fun hashCode(): Int
    {
        var result = id.hashCode()
        result = result * 31 + (type?.hashCode() ?: 0)
        result = result * 31 + (name?.hashCode() ?: 0)
        result = result * 31 + (updated?.hashCode() ?: 0)
        // Folds the 64-bit value into 32 bits: for updatedId = 1L shl 32, the xor with the shifted
        // value gives 0x100000001, and toInt keeps 1.
        result = result * 31 + (updatedId xor updatedId.ushr(32)).toInt()
        result = result * 31 + (message?.hashCode() ?: 0)
        result = result * 31 + (admins?.hashCode() ?: 0)
        result = result * 31 + (deleted?.hashCode() ?: 0)
        result = result * 31 + (muted?.hashCode() ?: 0)
        return result
    }

    override fun toString() =
        "Channel(id=$id, type=$type, name=$name, updated=$updated, updatedId=$updatedId, message=$message, admins=$admins, deleted=$deleted, muted=$muted)"
}

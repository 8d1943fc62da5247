/*
 * Links one contact to one channel, with value equality over all four fields, so two instances
 * with the same ids and flags count as one in sets and maps.
 */
package app.model

class ChannelContact(
    val channelId: String,

    val contactId: String,

    val active: Boolean?,

    val deleted: Boolean?
)
{
    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        if (other !is ChannelContact) return false

        if (channelId != other.channelId) return false
        if (contactId != other.contactId) return false
        if (active != other.active) return false
        if (deleted != other.deleted) return false

        return true
    }

    override fun hashCode(): Int
    {
        var result = channelId.hashCode()
        result = result * 31 + contactId.hashCode()
        // A null flag adds 0, while false and true add their own Boolean hashes, so null, false
        // and true stay distinct.
        result = result * 31 + (active?.hashCode() ?: 0)
        result = result * 31 + (deleted?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String
    {
        return "ChannelContact(channelId=$channelId, contactId=$contactId, active=$active, deleted=$deleted)"
    }
}

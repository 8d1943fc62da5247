/*
 * Records one tracked span by id, with start and end times, and compares and hashes it by all
 * three values.
 */
package app.model

class TimeTrackingEntity (
    @JvmField
    val id: Int,

    @JvmField
    val startTime: Long,

    @JvmField
    val endTime: Long
) {
    override fun equals (other: Any?) : Boolean {
        if (this === other) return true
        if (other !is TimeTrackingEntity) return false

        if (id != other.id) return false
        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // Each Long is folded to 32 bits by xoring its high half into its low half before
        // truncating, as Long.hashCode does.
        result = result * 31 + (startTime xor (startTime.ushr(32))).toInt()
        result = result * 31 + (endTime xor (endTime.ushr(32))).toInt()
        return result
    }

    override fun toString(): String {
        return "TimeTrackingEntity(id=$id, startTime=$startTime, endTime=$endTime)"
    }
}

/*
 * Plain value holding an integer id and a start time and end time as longs.
 */
package app.moreoptions

data class TimeTracking(
    val id: Int,
    val startTime: Long,
    val endTime: Long
)

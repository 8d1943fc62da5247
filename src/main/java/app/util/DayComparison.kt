package app.util

import org.joda.time.DateTime

/**
 * Calendar-day comparisons of Joda date-times.
 */
object DateUtils {

    /**
     * True when both fall on the same calendar day (year and day of year) of their chronology.
     */
    fun isSameDay(first: DateTime, second: DateTime): Boolean =
        first.year == second.year && first.dayOfYear == second.dayOfYear
}

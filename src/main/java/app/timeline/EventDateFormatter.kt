package app.timeline

import app.logging.Logger2
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object EventDateFormatter {

    /**
     * Returns an empty string for a blank timestamp or any parse or format failure, so callers
     * never get an exception.
     */
    fun formatEventDateRange(startDateTimeStamp: String, endDateTimeStamp: String, locale: Locale, isShort: Boolean): String {

        if (startDateTimeStamp.isBlank() || endDateTimeStamp.isBlank())
            return ""

        val dateSymbols = DateFormatSymbols(locale)
        // Lowercase markers replace the locale's own, so "h:mm a" gives "3:05 pm"; only the
        // non-German long format applies them.
        dateSymbols.amPmStrings = arrayOf("am", "pm")

        // No locale or zone given, so the timestamps are read in the device default zone and any
        // offset suffix is ignored.
        val serverFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")

        return try {
            val startDate = serverFormat.parse(startDateTimeStamp)
            val endDate = serverFormat.parse(endDateTimeStamp)

            val startDateCalendar = Calendar.getInstance()
            startDateCalendar.time = startDate
            val startDateDay = startDateCalendar.get(Calendar.DAY_OF_MONTH)
            val endDateCalendar = Calendar.getInstance()
            endDateCalendar.time = endDate
            val endDateDay = endDateCalendar.get(Calendar.DAY_OF_MONTH)
            // Compares only the day of month: 3 March and 3 April count as the same day and take
            // the single-day format.
            val sameDay = startDateDay == endDateDay

            var eventDate = ""

            // Any German-language locale (de-DE, de-AT, de-CH) takes the German layouts.
            if (locale.language == Locale.GERMAN.toString()) {
                if (isShort && sameDay) {
                    val startDateFormatter = SimpleDateFormat("EE'.', d'.' LLL'.'", locale)
                    eventDate = startDateFormatter.format(startDate)
                    // Locales whose abbreviations already end in a dot would yield "Mo.." from the
                    // literal dot; this collapses it to one.
                    eventDate = eventDate.replace("..", ".")
                } else if (!isShort && sameDay) {
                    val startDateFormatter = SimpleDateFormat("EE'.', d'.' LLL'.' k:mm", locale)
                    val startDateString = startDateFormatter.format(startDate)
                    // "k" is the 1-24 hour, so midnight shows as 24:00, and this formatter uses
                    // the default locale.
                    val endDateFormatter = SimpleDateFormat("k:mm")
                    val endDateString = endDateFormatter.format(endDate)
                    eventDate = "$startDateString - $endDateString"
                    eventDate = eventDate.replace("..", ".")
                } else if (isShort && !sameDay || !isShort && !sameDay) {
                    val startDateFormatter = SimpleDateFormat("EE'.', d'.' LLL'.'", locale)
                    val startDateString = startDateFormatter.format(startDate)
                    val endDateString = startDateFormatter.format(endDate)
                    eventDate = "$startDateString - $endDateString"
                    eventDate = eventDate.replace("..", ".")
                }
            } else {
                // For English and all other languages
                if (isShort && sameDay) {
                    // No locale passed, so day and month names follow the device default locale
                    // rather than the locale argument.
                    val startDateFormatter = SimpleDateFormat("EE'.', LLL'.' d'.'")
                    eventDate = startDateFormatter.format(startDate)
                } else if (!isShort && sameDay) {
                    val startDateFormatter = SimpleDateFormat("EE'.', LLL'.' d'.' h:mm a")
                    startDateFormatter.dateFormatSymbols = dateSymbols
                    val startDateString = startDateFormatter.format(startDate)
                    val endDateFormatter = SimpleDateFormat("h:mm a")
                    endDateFormatter.dateFormatSymbols = dateSymbols
                    val endDateString = endDateFormatter.format(endDate)
                    eventDate = "$startDateString - $endDateString"
                } else if (isShort && !sameDay || !isShort && !sameDay) {
                    val startDateFormatter = SimpleDateFormat("EE'.', LLL'.' d'.'")
                    val startDateString = startDateFormatter.format(startDate)
                    val endDateString = startDateFormatter.format(endDate)
                    eventDate = "$startDateString - $endDateString"
                }
            }
            eventDate
        } catch (e: Exception) {
            Logger2.error("Event Date formatting failed.")
            ""
        }
    }
}

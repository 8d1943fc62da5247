package feedback

import app.chat.storage.SessionPreferences
import org.joda.time.DateTime

/** Calendar checks and the stored reminder frequency for the feedback reminder. */
class ScheduleHelper(val settings: Settings) {

    /** True when [date] falls on the given day of the given month, in any year. */
    fun isOnDate(date: DateTime, day: Int, month: Int): Boolean =
        date.dayOfMonth == day && date.monthOfYear == month

    /** The reminder settings the user chose (see the feedback reminder frequency setting). */
    class Settings(private val preferences: SessionPreferences) {
        fun feedbackReminderFrequency(): Int = preferences.getFeedbackReminderFrequency()
    }
}

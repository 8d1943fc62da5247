package app.settings

import com.quaranix.esa.engage.android.R

/**
 * The choices of the settings rows that offer a fixed list; a stored choice is its index here.
 */
object ChoiceLists {

    /**
     * How often the feedback cards reminder comes; the stored default index 2 is weekly. The worker's chance of a
     * reminder per run grows with the index (1 in 120, 1 in 60, 1 in 25), so monthly comes before daily.
     */
    val feedbackReminderFrequencies: List<Int> = listOf(
        R.string.feedback_reminder_frequency_never,
        R.string.feedback_reminder_frequency_monthly,
        R.string.feedback_reminder_frequency_weekly,
        R.string.feedback_reminder_frequency_daily
    )

    /** The labels of the feedback reminder choices, in the dialog's order. */
    val frequencyLabels: List<Int>
        get() = feedbackReminderFrequencies
}

package app.settings

import com.quaranix.messenger.android.io.persistence.data.WidgetSettings

/**
 * Whether the poll takes more than one answer; an unset maxAnswers gives null, not false.
 */
fun WidgetSettings.PollWidgetSettings.isMultipleChoice(): Boolean? = maxAnswers?.let { it > 1 }

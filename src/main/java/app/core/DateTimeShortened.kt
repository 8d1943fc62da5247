package app.core

import android.content.res.Resources
import java.text.DateFormat
import java.util.Date
import java.util.Locale

/**
 * A time shown in little room: relative for today and yesterday as formatRelativeTime gives it,
 * otherwise the short date.
 */
fun Resources.formatDateTimeShortened(date: Long): String =
    if (date.isToday() || date.isYesterday()) {
        formatRelativeTime(date, this)
    } else {
        DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault()).format(Date(date))
    }

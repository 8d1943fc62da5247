package app.core

import java.text.DateFormat
import java.util.Date
import java.util.Locale

/** This epoch-millisecond time as a medium date in the device's time zone and locale. */
fun Long.toApiDevFormatFromTimezone(): String =
    DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(Date(this))

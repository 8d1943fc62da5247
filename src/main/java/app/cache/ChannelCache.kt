package app.cache

import android.content.Context
import android.text.format.DateFormat
import android.text.format.DateUtils
import org.joda.time.DateTime

/**
 * Renders message times: format gives the time of day in the device's 12/24 hour style,
 * formatRelativeTime the time relative to now ("5 minutes ago", "yesterday" ...), to the minute.
 */
class ChannelCache(private val context: Context) {

    fun format(dateTime: DateTime): String =
        DateFormat.getTimeFormat(context).format(dateTime.toDate())

    fun formatRelativeTime(dateTime: DateTime): String =
        DateUtils.getRelativeTimeSpanString(
            dateTime.millis,
            System.currentTimeMillis(),
            DateUtils.MINUTE_IN_MILLIS
        ).toString()
}

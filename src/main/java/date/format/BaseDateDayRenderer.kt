/*
 * Renders a date as the localized word for today, yesterday or tomorrow when it falls on one of
 * those days, else in Joda's short date format.
 */
package date.format

import android.content.res.Resources

import com.quaranix.esa.engage.android.R

import app.util.DateUtils

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class BaseDateDayRenderer(val resources: Resources) {

  fun render(dateTime: DateTime): String {
    val today = DateTime().withTimeAtStartOfDay()
    return when {
      DateUtils.isSameDay(today, dateTime) -> resources.getString(R.string.shared_today)
      // Yesterday and tomorrow come from adding minus one or plus one day to the start of today
      // through the chronology's day field.
      DateUtils.isSameDay(today.withMillis(today.chronology.days().add(today.millis, -1)), dateTime) -> resources.getString(R.string.shared_yesterday)
      DateUtils.isSameDay(today.withMillis(today.chronology.days().add(today.millis, 1)), dateTime) -> resources.getString(R.string.shared_tomorrow)
      else -> DateTimeFormat.shortDate().print(dateTime)
    }
  }
}

package date.format

import app.cache.ChannelCache

/**
 * Holds a day renderer together with a channel cache.
 */
class DateTimeRenderer(private val baseDateDayRenderer: BaseDateDayRenderer, private val timeRenderer: ChannelCache)
{
    /** The time for a date of today, else the day as the day renderer writes it. */
    fun render(dateTime: org.joda.time.DateTime): String =
        if (app.util.DateUtils.isSameDay(org.joda.time.DateTime().withTimeAtStartOfDay(), dateTime)) timeRenderer.format(dateTime)
        else baseDateDayRenderer.render(dateTime)
}

package date.format

import app.cache.ChannelCache

/**
 * Holds a day renderer together with a channel cache.
 */
class DateTimeRenderer(private val baseDateDayRenderer: BaseDateDayRenderer, private val timeRenderer: ChannelCache)

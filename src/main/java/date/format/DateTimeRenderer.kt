package date.format

import cache.ChannelCache

/**
 * Holds a day renderer together with a channel cache.
 */
class DateTimeRenderer(private val baseDateDayRenderer: BaseDateDayRenderer, private val timeRenderer: ChannelCache)

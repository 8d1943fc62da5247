package app.timeline

/**
 * Wall-clock time in milliseconds since the epoch, as TimeUtils gives it.
 */
fun currentTimeMillis(): Long = TimeUtils.currentTimeMillis()

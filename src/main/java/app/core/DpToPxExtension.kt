package app.core

/**
 * Receiver form of dpToPxInt, e.g. 16.dpToPxInt().
 */
@JvmName("intDpToPxInt")
fun Int.dpToPxInt(): Int = dpToPxInt(this)

package app.core

/** This many dp in pixels, truncated as [dpToPxRounded] does. */
fun Int.dpToPxRounded(): Int = dpToPxRounded(this)

package app.ui3

/**
 * This many dp in pixels, at the system display density (see dpToPx).
 */
val Int.dpToPx: Int
    get() = dpToPx(this)

package app.core

/**
 * This many dp in pixels, at the system display density (see dpToPxInt).
 */
val Int.dpToPxInt: Int
    get() = dpToPxInt(this)

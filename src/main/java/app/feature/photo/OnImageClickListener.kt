package app.feature.photo

/**
 * Returns a Boolean to the caller after the system UI is shown or hidden.
 */
interface OnImageClickListener {
    /** Whether taps on the image still reach this listener. */
    var isEnabled: Boolean

    fun onToggleSystemUi(hideUi: Boolean): Boolean
}

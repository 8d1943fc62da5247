package app.feature.photo

/**
 * Returns a Boolean to the caller after the system UI is shown or hidden.
 */
interface OnImageClickListener {
    fun onToggleSystemUi(hideUi: Boolean): Boolean
}

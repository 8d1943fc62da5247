package app.feed

/**
 * Callback for a clicked link whose URL is never null.
 */
interface UrlClickListener {
    fun onUrlClicked(linkUrl: String)
}

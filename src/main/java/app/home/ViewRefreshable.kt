package app.home

/**
 * Optional host callback: the feeds container asks its host to refresh its state.
 */
interface ViewRefreshable {
    fun refresh()
}

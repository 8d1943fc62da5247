package app.home

/**
 * Implemented by the home screen; child fragments report through it when their own bars or
 * loading views are toggled.
 */
interface VisibilityCallback {
    fun onToggled(hasToogled: Boolean)
}

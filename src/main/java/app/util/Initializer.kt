package app.util

/**
 * One-time start hook of the view-binding helpers: the first call marks them initialised, later
 * calls do nothing.
 */
object Initializer {

    @Volatile
    private var initialized = false

    fun initialize() {
        initialized = true
    }

    fun ensureInitialized() {
        if (!initialized) {
            initialize()
        }
    }
}

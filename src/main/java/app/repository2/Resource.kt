package app.repository2

/**
 * Base state for a loaded value; data may be absent for loading and error.
 */
sealed class Resource<out T>(
    open val data: T? = null,
    val message: String? = null
)

package app.repository2

/**
 * Success state whose data is never null for a non-null type.
 */
class Success<T>(override val data: T) : Resource<T>(data)

package app.repository2

/**
 * Error state carrying a message and, optionally, the last cached value.
 */
class Error<T>(message: String, data: T? = null) : Resource<T>(data, message)

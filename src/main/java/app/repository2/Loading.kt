package app.repository2

/**
 * Loading state, optionally carrying cached data shown while fetching.
 */
class Loading<T>(data: T? = null) : Resource<T>(data)

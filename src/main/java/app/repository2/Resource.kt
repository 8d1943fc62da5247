/*
 * Sealed result type: Loading may carry earlier data, Success requires data, and Error carries a
 * message plus optional data.
 */
package app.repository2

sealed class Resource<out T>(
    open val data: T? = null,
    val message: String? = null
) {
    class Loading<T>(data: T? = null) : Resource<T>(data)

    class Success<T>(override val data: T) : Resource<T>(data)

    class Error<T>(message: String, data: T? = null) : Resource<T>(data, message)
}

package app.repository

import retrofit2.HttpException
import retrofit2.Response

/**
 * Turns Retrofit responses into results: the body of a successful one, an error for the rest.
 */
object ResponseUtils {

    @JvmStatic
    fun toError(response: Response<*>): Throwable = HttpException(response)

    @JvmStatic
    fun unwrap(response: Response<*>): Any =
        (if (response.isSuccessful) response.body() else null) ?: throw toError(response)

    /** The body of a successful response, under the name ResponseMapper's body kinds use. */
    @JvmStatic
    fun responseBody(response: Response<*>): Any = unwrap(response)
}

package app.sync

import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response

/**
 * A failed response for a request that failed locally, with the app's 999 code for local
 * failures and an empty body.
 */
fun <T> errorResponse(): Response<T> = Response.error(999, "".toResponseBody())

package app.repository

import com.quaranix.messenger.android.io.model.receive.CsrfResponse
import io.reactivex.functions.Function
import retrofit2.Response

/**
 * Stores the CSRF token of a successful response in the session and hands the response on.
 */
class CsrfTokenMapper(private val interactor: OnboardInteractor, private val kind: Int) :
    Function<Response<CsrfResponse>, Response<CsrfResponse>> {

    override fun apply(response: Response<CsrfResponse>): Response<CsrfResponse> {
        response.body()?.let { if (response.isSuccessful) interactor.sharedPrefsStorage.csrfToken = it.token }
        return response
    }
}

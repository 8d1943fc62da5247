package app.repository

import com.quaranix.messenger.android.io.model.receive.CsrfResponse
import io.reactivex.functions.Consumer
import retrofit2.Response

/**
 * Stores the CSRF token of a successful response in the session.
 */
class CsrfTokenMapper(private val interactor: OnboardInteractor, private val kind: Int) :
    Consumer<Response<CsrfResponse>> {

    override fun accept(response: Response<CsrfResponse>) {
        response.body()?.let { if (response.isSuccessful) interactor.sharedPrefsStorage.csrfToken = it.token }
    }
}

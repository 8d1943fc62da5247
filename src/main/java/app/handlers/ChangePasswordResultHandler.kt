package app.handlers

import com.quaranix.esa.engage.android.R
import app.feature.channel.OnboardingViewModel
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import retrofit2.HttpException
import retrofit2.Response

/**
 * Checks the answer to the change-password request: a successful response is passed on, any other
 * one shows the generic change-password error through [errorCallback] and fails the chain.
 */
class ChangePasswordResultHandler(
    private val viewModel: OnboardingViewModel,
    private val errorCallback: (Boolean, Int) -> Unit
) : Function<Response<Void>, SingleSource<Response<Void>>> {

    override fun apply(response: Response<Void>): SingleSource<Response<Void>> {
        if (response.isSuccessful) {
            return Single.just(response)
        }
        viewModel.isLoading.postValue(false)
        errorCallback.invoke(true, R.string.auth_change_password_generic_error)
        return Single.error(HttpException(response))
    }
}

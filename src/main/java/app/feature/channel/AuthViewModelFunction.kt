package app.feature.channel

import io.reactivex.SingleSource
import io.reactivex.functions.Function

/**
 * Step of the onboarding request chains; [kind] selects the step. Kind 0 follows a successful
 * password change: it fetches the own contact again, which stores the server's new
 * temporary-password flag in the session.
 */
class AuthViewModelFunction(
    private val viewModel: OnboardingViewModel,
    private val kind: Int
) : Function<Any, SingleSource<*>> {

    override fun apply(value: Any): SingleSource<*> {
        when (kind) {
            0 -> return viewModel.contactsInteractor.getMyContact()
            else -> throw UnsupportedOperationException("AuthViewModelFunction kind $kind")
        }
    }
}

package app.feature.channel

import com.quaranix.messenger.android.feature.onboard.OnBoardingExit
import com.quaranix.messenger.android.feature.onboard.OnBoardingStep
import io.reactivex.functions.Consumer
import timber.log.Timber

/**
 * End of the change-password chain; [kind] selects the action. Kind 0 (success) leaves onboarding
 * the way a password login does; kind 1 (failure) stops the loading state and hands the error to
 * the view model.
 */
class AuthViewModelAction(
    private val viewModel: OnboardingViewModel,
    private val kind: Int
) : Consumer<Any?> {

    override fun accept(value: Any?) {
        when (kind) {
            0 -> {
                val sessionPreferences = viewModel.sharedPrefsStorage
                viewModel.isLoading.postValue(false)
                viewModel.modelSyncer.requestSync()
                viewModel.settingsManager.updateSettings()
                viewModel.permissionManager.updatePermissions()
                viewModel.permissionManager.updateFeaturePermissions()
                if (sessionPreferences.hasToAgreeTerms && sessionPreferences.systemWideTermsRequired) {
                    viewModel.currentStep.postValue(OnBoardingStep.AGREE_TOU)
                } else {
                    viewModel.currentDialog.postValue(OnBoardingExit.HOME)
                }
            }
            else -> {
                Timber.e(value as Throwable)
                viewModel.isLoading.postValue(false)
                viewModel.handleError(value)
            }
        }
    }
}

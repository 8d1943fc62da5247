/*
 * Turns the onboarding view model's streams into screen changes for OnBoardingActivity, with one
 * instance per stream chosen by its kind number. Most steps swap the fragment in the root
 * container. Web login, password reset and terms of use hand off to the activity's cache or to
 * another activity instead. Exit actions map to the cache's navigation calls. A null step or exit
 * is ignored.
 */
package channel

import android.content.Intent
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.feature.channel.ChangePasswordFragment
import app.feature.channel.DomainFragment
import app.feature.channel.LoginFragment
import app.feature.channel.OnBoardingInitialFragment
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.onboard.OnBoardingActivity
import com.quaranix.messenger.android.feature.onboard.OnBoardingExit
import com.quaranix.messenger.android.feature.onboard.OnBoardingStep
import com.quaranix.messenger.android.feature.terms.AcceptTermsActivity

/**
 * Observes one stream of the onboarding view model for OnBoardingActivity; kind 0 is the current
 * step, 1 the exit action, 2 the loading flag and 3 the error message.
 */
class OnboardingObserver(private val activity: OnBoardingActivity, private val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        // Any kind other than 0, 1 or 2 is read as a string resource id and shown in a long toast;
        // a null value shows nothing.
        when (kind) {
            0 -> showStep(value as OnBoardingStep? ?: return)
            1 -> exit(value as OnBoardingExit? ?: return)
            // Only an exact true shows the dialog; false, null or any other value dismisses it.
            2 -> if (value == true) activity.loadingDialog.show() else activity.loadingDialog.dismiss()
            else -> (value as Int?)?.let { Toast.makeText(activity, it, Toast.LENGTH_LONG).show() }
        }
    }

    private fun showStep(step: OnBoardingStep) {
        // A new step ends the loading that led to it.
        activity.loadingDialog.dismiss()
        val fragment: Fragment = when (step) {
            OnBoardingStep.WELCOME -> OnBoardingInitialFragment()
            OnBoardingStep.DOMAIN -> DomainFragment()
            OnBoardingStep.USERNAME_PASSWORD -> LoginFragment()
            OnBoardingStep.ENFORCE_PASSWORD_CHANGE -> ChangePasswordFragment()
            OnBoardingStep.WEB_LOGIN -> {
                // The chosen provider's login page, else the tenant's own web login.
                val provider = activity.viewModel.authProviderEvent.value
                activity.cache.openWebLogin(provider?.toLoginUrl(activity, activity.settings.domain))
                // Returning skips the fragment transaction below, so the current fragment stays in
                // the container while the web login opens.
                return
            }
            // The tenant's web login page offers the password reset.
            OnBoardingStep.RESET_PASSWORD -> {
                activity.cache.openWebLogin(null)
                return
            }
            OnBoardingStep.AGREE_TOU -> {
                activity.startActivity(Intent(activity, AcceptTermsActivity::class.java))
                // The activity finishes after starting the terms screen, so going back does not
                // return to onboarding.
                activity.finish()
                return
            }
        }
        // replace drops whatever step fragment the container held, so one step shows at a time;
        // commit runs asynchronously.
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.rootContainer, fragment)
            .commit()
    }

    private fun exit(exit: OnBoardingExit) {
        when (exit) {
            OnBoardingExit.NONE -> Unit
            OnBoardingExit.PASSWORD_RESET -> activity.cache.openWebLogin(null)
            OnBoardingExit.PRIVACY_POLICY -> activity.cache.openPrivacyPolicy()
            // HOME is the only exit that also finishes the activity, and NONE does nothing.
            OnBoardingExit.HOME -> {
                activity.cache.openHome()
                activity.finish()
            }
            OnBoardingExit.APP_UPDATE -> activity.cache.openEnforceAppUpdate()
            OnBoardingExit.PLAY_STORE -> activity.cache.openAppStore()
        }
    }
}

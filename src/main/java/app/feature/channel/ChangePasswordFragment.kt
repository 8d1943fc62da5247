/*
 * Hosts the change-password step of onboarding: it binds its layout to the OnboardingViewModel
 * shared with the activity and attaches the form's listeners. Each of the three password inputs
 * gets its own FormValidationWatcher. Any edit re-checks all three fields, so the save button's
 * state always reflects the whole form. Save is handled by ActionClickListener2, which receives
 * the fragment and the binding, and back is handled by ViewClickHandler.
 */
package app.feature.channel

import android.os.Bundle
import android.view.View
import app.navigation2.BaseFragment
import app.observer.ViewClickHandler
import app.timeline.ActionClickListener2
import com.quaranix.esa.engage.android.R
import app.databinding.ChangePasswordBinding
import app.util.fragmentViewBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ChangePasswordFragment : BaseFragment(R.layout.fragment_on_boarding_change_password) {

    val viewModel by sharedViewModel<OnboardingViewModel>()

    val binding by fragmentViewBinding(ChangePasswordBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            setViewModel(this@ChangePasswordFragment.viewModel)
            // Ties the binding's LiveData observation to the view's lifecycle rather than the
            // fragment's, so updates stop once the view is destroyed.
            lifecycleOwner = viewLifecycleOwner

            saveButton.setOnClickListener(ActionClickListener2(this@ChangePasswordFragment, this))
            oldPasswordInput.addTextChangedListener(FormValidationWatcher(this@ChangePasswordFragment))
            newPasswordInput.addTextChangedListener(FormValidationWatcher(this@ChangePasswordFragment))
            confirmNewPasswordInput.addTextChangedListener(FormValidationWatcher(this@ChangePasswordFragment))
            backButton.setOnClickListener(ViewClickHandler(this@ChangePasswordFragment))
        }
    }
}

/*
 * Shows the first onboarding screen. It binds its layout to the activity-shared
 * OnboardingViewModel and uses the view lifecycle for LiveData updates. Both action buttons get a
 * MarkAsReadHeaderCallback holding this fragment, so each click is routed back through it.
 */
package app.feature.channel

import android.os.Bundle
import android.view.View
import app.navigation2.BaseFragment
import com.quaranix.esa.engage.android.R
import app.databinding.OnBoardingInitialBinding
import app.util.fragmentViewBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class OnBoardingInitialFragment : BaseFragment(R.layout.fragment_on_boarding_initial) {

    val binding by fragmentViewBinding(OnBoardingInitialBinding::bind)
    val viewModel by sharedViewModel<OnboardingViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            lifecycleOwner = viewLifecycleOwner
            setViewModel(this@OnBoardingInitialFragment.viewModel)
            // The primary and secondary buttons are told apart only by the integer passed here: 0
            // for primary and 1 for secondary.
            primaryButton.setOnClickListener(MarkAsReadHeaderCallback(this@OnBoardingInitialFragment, 0))
            secondaryButton.setOnClickListener(MarkAsReadHeaderCallback(this@OnBoardingInitialFragment, 1))
        }
    }
}

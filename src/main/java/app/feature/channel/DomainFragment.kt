package app.feature.channel

import android.os.Bundle
import android.view.View
import app.channel.details.EditorActionListener
import app.databinding.DomainInputBinding
import app.navigation2.BaseFragment
import app.util.fragmentViewBinding
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.onboard.OnBoardingStep
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Onboarding step where the user enters the tenant domain; a name without a dot gets the default
 * suffix, which the second field previews.
 */
class DomainFragment : BaseFragment(R.layout.fragment_on_boarding_domain_input) {

    val binding: DomainInputBinding by fragmentViewBinding(DomainInputBinding::bind)

    /**
     * Shared with the activity, so the domain check moves the whole onboarding on.
     */
    val viewModel: OnboardingViewModel by sharedViewModel()

    private val domainSuffixWatcher = DomainSuffixWatcher()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)

        domainSuffixWatcher.domainSuffix = binding.suffixEdit
        binding.domainEdit.addTextChangedListener(domainSuffixWatcher)
        binding.domainEdit.setOnEditorActionListener(EditorActionListener(binding))

        binding.nextButton.setOnClickListener {
            // The error text is shown or hidden through the callback, from any thread.
            viewModel.saveDomain(
                binding.domainEdit.text.toString(),
                requireContext().cacheDir,
                ProgressVisibilityHandler(this, binding)
            )
        }

        binding.statusIcon.setOnClickListener {
            viewModel.currentStep.value = OnBoardingStep.WELCOME
        }
    }
}

/*
 * Login step of onboarding, with a username and password form plus single-sign-on provider
 * buttons, all driven by the activity-shared OnboardingViewModel. onViewCreated wires the
 * observers, the provider list, the input watchers and navigation. The screen moves between steps
 * by writing OnBoardingStep values to currentStep. A chosen provider comes back from the adapter
 * through onAuthProviderSelected.
 */
package app.feature.channel

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.channel.details.EditorActionListener
import app.navigation2.BaseFragment
import app.repository2.TranslationsProvider
import app.ui.observers.CallbackObserver
import com.quaranix.esa.engage.android.R
import app.databinding.OnBoardingLoginBinding
import com.quaranix.messenger.android.feature.onboard.OnBoardingStep
import com.quaranix.messenger.android.io.model.receive.AuthProvider
import app.util.fragmentViewBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class LoginFragment :
    BaseFragment(R.layout.fragment_on_boarding_login),
    AuthProviderListener {

    val binding: OnBoardingLoginBinding by fragmentViewBinding(OnBoardingLoginBinding::bind)
    /**
     * Shared with the activity, so other onboarding steps see the same currentStep and selected
     * provider.
     */
    val viewModel: OnboardingViewModel by sharedViewModel()
    private val translations: TranslationsProvider by inject()
    val adapter by lazy { AuthProviderAdapter(this, translations) }

    @Suppress("LongMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)

        viewModel.authProviders.observe(viewLifecycleOwner, CallbackObserver(this, binding))

        binding.authProvidersRecyclerView.also {
            it.adapter = adapter
            it.layoutManager = LinearLayoutManager(it.context)
            it.isNestedScrollingEnabled = false
        }

        binding.loginButton.setOnClickListener {
            // Both fields are trimmed before login, so "  bob " is sent as "bob", and a password
            // loses any leading or trailing spaces.
            binding.usernameEditText.text.toString().trim().let { username ->
                binding.passwordEditText.text.toString().trim().let { password ->
                    viewModel.login(username, password)
                }
            }
        }

        viewModel.blockedMessage.observe(viewLifecycleOwner) { blockedModuleMessage ->
            binding.loginErrorTextView.apply {
                // A blocked-user message is shown in the error text; an empty one hides it.
                isVisible = blockedModuleMessage.isNotEmpty()
                text = blockedModuleMessage
            }
        }

        binding.subtitleTextView.setOnClickListener {
            viewModel.currentStep.value = OnBoardingStep.RESET_PASSWORD
        }

        // Adding the watcher before appending the saved username makes the append trigger it. The
        // button state is therefore computed at start, and it stays disabled while the password is
        // empty.
        binding.usernameEditText.addTextChangedListener(LoginInputWatcher(this))
        binding.usernameEditText.append(viewModel.getLastLoginUserName())
        binding.passwordEditText.addTextChangedListener(LoginInputWatcher(this))

        binding.passwordEditText.setOnEditorActionListener(EditorActionListener(binding))

        binding.backNavigation.setOnClickListener {
            viewModel.currentStep.value = OnBoardingStep.WELCOME
        }

        // Runs on every view creation, so returning to this step logs the screen again.
        viewModel.coyoFirebaseDataService.trackScreen("coyo_engage_screen_login")
    }

    override fun onAuthProviderSelected(authProvider: AuthProvider) {
        viewModel.apply {
            // The context is set first ("api" when the SSO callback is supported, else "web"),
            // then the provider, then the step. Whatever reacts to WEB_LOGIN therefore already
            // sees both.
            setCurrentAPIContext(
                if (isSsoCallbackSupported) "api"
                else "web"
            )

            authProviderEvent.value = authProvider
            currentStep.value = OnBoardingStep.WEB_LOGIN
        }
    }
}

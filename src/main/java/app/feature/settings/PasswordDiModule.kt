package app.feature.settings

import android.content.res.Resources
import androidx.biometric.BiometricPrompt
import app.chat.storage.SessionPreferences
import app.encryption.Encryption
import app.errors2.ErrorStateHandler
import app.persistence.dao.ChannelDao
import app.repository.ChannelsRepository
import app.repository2.TranslationsProvider
import app.settings.AppLockTimeOutDelegate
import app.ui2.LogoutManager
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.main.MainRouter
import com.quaranix.messenger.android.feature.settings.password.PasswordFragment
import com.quaranix.messenger.android.io.model.receive.FirebasePayload
import common.ui.activity.BaseActivity
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.module

/**
 * Registers the password screen's view model, biometric prompt info and router.
 */
object PasswordDiModule {
    val passwordModule: Module = module {
        // All definitions below are bound to the PasswordFragment scope
        val scopeQualifier = TypeQualifier(PasswordFragment::class)
        scope(scopeQualifier) {

            // A factory view model: a fresh view model on every lookup.
            viewModel {
                PasswordViewModel(
                    get<SessionPreferences>(),
                    Encryption(),
                    get<LogoutManager>(),
                    get<PasswordFragment>().appNavigator,
                    get<AppLockTimeOutDelegate>(),
                    get<ErrorStateHandler>(),
                    get<TranslationsProvider>()
                )
            }

            // The negative button is required by BiometricPrompt when device credentials are not
            // allowed; here it offers the password fallback. Scoped keeps one PromptInfo for the
            // life of the scope, so its strings are read from Resources once.
            scoped {
                val title = get<Resources>().getString(R.string.app_name)
                val biometricHint = get<Resources>().getString(R.string.security_use_fingerprint)
                val fallbackText = get<Resources>().getString(R.string.security_use_password)
                BiometricPrompt.PromptInfo.Builder()
                    .setTitle(title)
                    .setSubtitle(biometricHint)
                    .setNegativeButtonText(fallbackText)
                    .build()
            }

            scoped {
                val activity = get<PasswordFragment>().activity as BaseActivity
                MainRouter(
                    activity,
                    get<PasswordFragment>().appNavigator,
                    get<ChannelsRepository>(),
                    get<SessionPreferences>(),
                    get<PasswordFragment>().arguments
                        ?.getSerializable("key_notification_payload") as FirebasePayload?,
                    get<ErrorStateHandler>(),
                    get<ChannelDao>(),
                    get<AppLockTimeOutDelegate>()
                )
            }
        }
    }
}

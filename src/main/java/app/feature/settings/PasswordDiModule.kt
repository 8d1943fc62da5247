package app.feature.settings

import android.content.res.Resources
import androidx.appcompat.widget.v_2
import androidx.biometric.BiometricPrompt
import app.chat.storage.SessionPreferences
import app.core.addDefinition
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
import com.serjltt.moshi.adapters.c_2
import common.ui.activity.BaseActivity
import injection.BeanDefinition
import injection.Kind
import injection.Options
import modules.Module
import parameters.Parameters
import cache.key.Qualifier
import qualifier.TypeQualifier
import scope.Scope
import viewmodel.setIsViewModel

/**
 * Registers the password screen's view model, biometric prompt info and router.
 */
object PasswordDiModule {
    @Suppress("UNCHECKED_CAST")
    val passwordModule: Module = c_2.e(false, false, { module: Module ->
        // All definitions below are bound to the PasswordFragment scope
        val scopeQualifier = TypeQualifier(PasswordFragment::class)
        val scopeBuilder = v_2(scopeQualifier, module.definitions)

        val viewModelFactory: Scope.(Parameters) -> PasswordViewModel = {
            PasswordViewModel(
                get(SessionPreferences::class, null, null),
                Encryption(),
                get(LogoutManager::class, null, null),
                get<PasswordFragment>(PasswordFragment::class, null, null).navigator,
                get(AppLockTimeOutDelegate::class, null, null),
                get(ErrorStateHandler::class, null, null),
                get(TranslationsProvider::class, null, null)
            )
        }
        // Kind.Factory gives a fresh view model on every lookup; setIsViewModel marks the
        // definition as a view model.
        val viewModelDefinition = BeanDefinition(scopeBuilder.m as Qualifier, PasswordViewModel::class, null,
            viewModelFactory, Kind.Factory, emptyList(), Options(false, false, false, 4), null, 128)
        addDefinition(scopeBuilder.n as HashSet<BeanDefinition<*>>, viewModelDefinition)
        setIsViewModel(viewModelDefinition)

        // The negative button is required by BiometricPrompt when device credentials are not
        // allowed; here it offers the password fallback.
        val promptInfoFactory: Scope.(Parameters) -> BiometricPrompt.PromptInfo = {
            val title = get<Resources>(Resources::class, null, null).getString(R.string.app_name)
            val biometricHint = get<Resources>(Resources::class, null, null).getString(R.string.security_use_fingerprint)
            val fallbackText = get<Resources>(Resources::class, null, null).getString(R.string.security_use_password)
            BiometricPrompt.PromptInfo.Builder()
                .setTitle(title)
                .setSubtitle(biometricHint)
                .setNegativeButtonText(fallbackText)
                .build()
        }
        // Kind.Single keeps one PromptInfo for the life of the scope, so its strings are read from
        // Resources once.
        val promptInfoDefinition = BeanDefinition(scopeBuilder.m as Qualifier, BiometricPrompt.PromptInfo::class, null,
            promptInfoFactory, Kind.Single, emptyList(), Options(false, false, false, 4), null, 128)
        addDefinition(scopeBuilder.n as HashSet<BeanDefinition<*>>, promptInfoDefinition)

        val mainRouterFactory: Scope.(Parameters) -> MainRouter = {
            val activity = get<PasswordFragment>(PasswordFragment::class, null, null).activity as BaseActivity
            MainRouter(
                activity,
                get<PasswordFragment>(PasswordFragment::class, null, null).navigator,
                get(ChannelDao::class, null, null),
                get(SessionPreferences::class, null, null),
                get<PasswordFragment>(PasswordFragment::class, null, null).arguments
                    ?.getSerializable("key_notification_payload") as FirebasePayload?,
                get(ErrorStateHandler::class, null, null),
                get(ChannelsRepository::class, null, null),
                get(AppLockTimeOutDelegate::class, null, null)
            )
        }
        val mainRouterDefinition = BeanDefinition(scopeBuilder.m as Qualifier, MainRouter::class, null,
            mainRouterFactory, Kind.Single, emptyList(), Options(false, false, false, 4), null, 128)
        addDefinition(scopeBuilder.n as HashSet<BeanDefinition<*>>, mainRouterDefinition)

        // The scope is added only after all its definitions are in place.
        module.scopes.add(scopeQualifier)
    }, 3)
}

/*
 * Drives onboarding: it picks the first step from the stored session, checks and stores a domain,
 * loads the login providers, signs in with user name and password and registers the device with
 * its Firebase token. saveDomain does its server checks in coroutines on dbDispatcher under
 * viewModelJob, while login chains Rx Singles into disposables and hands the outcome to
 * ActionConsumer on the main-thread scheduler. Both paths share SessionPreferences, which holds
 * the domain, the SSO callback flag, the client id and the user id that registerDeviceIfNeeded
 * reads later. Screens observe currentStep, isLoading, errorMessageId, currentDialog and the
 * localized strings, and handleError turns known failures into a message id or a dialog.
 */
package app.feature.channel

import android.os.Build
import android.webkit.WebStorage
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.onboard.OnBoardingExit
import com.quaranix.messenger.android.feature.onboard.OnBoardingStep
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.SsoClientType
import com.quaranix.messenger.android.io.model.receive.AuthProvider
import com.quaranix.messenger.android.io.model.send.RegisterDeviceRequest
import com.quaranix.messenger.android.io.network.exceptions.AllFeaturesDeniedException
import com.quaranix.messenger.android.io.network.exceptions.AppUpdateForcedException
import com.quaranix.messenger.android.io.network.exceptions.BackendVersionNotSupportedException
import com.quaranix.messenger.android.io.network.exceptions.BadRequestException
import com.quaranix.messenger.android.io.network.exceptions.NotFoundException
import com.quaranix.messenger.android.io.network.exceptions.UnauthorizedException
import com.quaranix.messenger.android.io.network.exceptions.UserBlockedException
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import app.chat.storage.SessionPreferences
import app.core.ObservableValue
import app.errors2.ErrorStateHandler
import app.firebase.CoyoFirebaseDataService
import app.navigation2.BaseViewModel
import app.navigation2.FeatureManager
import app.repository.MyContactInteractor
import app.repository.OnboardInteractor
import app.repository2.TranslationsProvider
import app.resources.StringProvider
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import app.channel.ui.ActionConsumer
import app.sync.ModelSyncer
import app.sync.PermissionManager
import app.sync.SettingsManager
import io.reactivex.Single
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import java.io.File
import java.io.IOException
import java.util.Locale

/**
 * Acts as its own CoroutineScope, so saveDomain can call launch directly.
 */
class OnboardingViewModel(
    val sharedPrefsStorage: SessionPreferences,
    val interactor: OnboardInteractor,
    val contactsInteractor: MyContactInteractor,
    val apiInterface: CoyoApiInterface,
    val schedulerMainThread: Scheduler,
    val webStorage: WebStorage,
    val settingsManager: SettingsManager,
    val errorHandler: ErrorStateHandler,
    val coyoMemoryDatabase: CoyoMemoryDatabase,
    val coyoDatabase: CoyoDatabase,
    val dbDispatcher: CoroutineContext,
    val modelSyncer: ModelSyncer,
    val coyoFirebaseDataService: CoyoFirebaseDataService,
    val permissionManager: PermissionManager,
    val featureManager: FeatureManager,
    val translationsRepository: TranslationsProvider,
    val stringProvider: StringProvider
) : BaseViewModel(translationsRepository), CoroutineScope {

    /**
     * Read on every launch, so coroutines started after onCleared join whichever viewModelJob is
     * current; with a SupervisorJob, one failing child does not cancel its siblings.
     */
    override val coroutineContext: CoroutineContext
        get() = dbDispatcher + viewModelJob

    /**
     * Parent of every coroutine started through launch here; onCleared cancels it and swaps in a
     * new one, which is why it is a var.
     */
    var viewModelJob: CompletableJob = SupervisorJob()
    /**
     * Holds the Rx subscription of login; login clears it before each attempt and onCleared
     * disposes it.
     */
    val disposables = CompositeDisposable()
    /** The requests still running; the change-password click clears them before sending a new one. */
    val pendingRequests: CompositeDisposable
        get() = disposables
    /** The onboarding requests (password change, CSRF token) go through the interactor. */
    val authRepository: OnboardInteractor
        get() = interactor
    /** Results of the onboarding requests are observed on the main thread. */
    val scheduler: Scheduler
        get() = schedulerMainThread
    /**
     * Set true when saveDomain or login begin work; the failure path of saveDomain sets it back to
     * false.
     */
    val isLoading = ObservableValue<Boolean>()

    /**
     * Step the screen shows; set by init and moved on to USERNAME_PASSWORD by a successful
     * saveDomain.
     */
    val currentStep = ObservableValue<OnBoardingStep>()
    /**
     * A string resource id for the error text, or null when no error is shown; login resets it to
     * null before each attempt.
     */
    val errorMessageId = ObservableValue<Int?>()
    val authProviderEvent = ObservableValue<AuthProvider?>()
    val isOnboardingFeatureEnabled: Boolean
        get() = featureManager.onboardingEnabled
    /**
     * Reads the flag that saveDomain writes after loading the SSO settings; false until a domain
     * check has stored it.
     */
    val isSsoCallbackSupported: Boolean
        get() = sharedPrefsStorage.prefs.getBoolean("key_sso_callback_supported", false).get()

    /**
     * Which exit dialog to show; starts at NONE, and handleError switches it to APP_UPDATE.
     */
    val currentDialog = ObservableValue<OnBoardingExit>()

    // region localized strings
    val letsGoButtonText = getLiveString(R.string.onboarding_lets_go_button)
    val privacyPolicyText = getLiveString(R.string.shared_privacy_policy)
    val headlineText = getLiveString(R.string.onboarding_headline)
    val loginHeadlineText = getLiveString(R.string.auth_login_headline)
    /** The login screen's title (OnBoardingLoginBinding reads it as titleText). */
    @JvmField
    val titleText = loginHeadlineText
    /**
     * JvmField exposes each of these as a plain public field with no getter.
     */
    @JvmField
    val orSeparatorText = getLiveString(R.string.auth_or_separator)
    @JvmField
    val userAccountHintText = getLiveString(R.string.auth_login_user_account_hint)
    @JvmField
    val forgotPasswordButtonText = getLiveString(R.string.auth_forgot_password_button)
    @JvmField
    val passwordHintText = getLiveString(R.string.auth_login_password_hint)
    @JvmField
    val signInButtonText = getLiveString(R.string.auth_sign_in_button)
    val yourDomainHintText = getLiveString(R.string.auth_your_domain_hint)
    val domainHeadlineText = getLiveString(R.string.auth_domain_headline)
    val continueButtonText = getLiveString(R.string.shared_continue)
    val domainHintText = getLiveString(R.string.auth_domain_hint)
    @JvmField
    val changePasswordHeadlineText = getLiveString(R.string.auth_change_password_headline)
    @JvmField
    val oldPasswordTitleText = getLiveString(R.string.auth_change_password_old_password_title)
    @JvmField
    val newPasswordTitleText = getLiveString(R.string.auth_change_password_new_password_title)
    @JvmField
    val confirmPasswordTitleText =
        getLiveString(R.string.auth_change_password_confirm_password_title)
    @JvmField
    val changePasswordButtonText = getLiveString(R.string.auth_change_password_button)
    val hostNotReachableText = getLiveString(R.string.auth_login_host_not_reachable_error)
    val hostNotFoundText = getLiveString(R.string.auth_login_host_not_found_error)

    /**
     * Empty until saveDomain loads providers; becomes null when the provider response has no body.
     */
    val authProviders = MutableLiveData<List<AuthProvider>?>()
    /**
     * Holds whichever LiveData handleError assigned last for a blocked user, so the text is read
     * from the current instance after that call.
     */
    var blockedMessage: LiveData<String> = MutableLiveData()

    init {
        currentDialog.value = OnBoardingExit.NONE
        authProviders.value = emptyList()
        // Only a non-SSO session that is already logged in and flagged for a forced change starts
        // at ENFORCE_PASSWORD_CHANGE; every other state, a logged-out user included, starts at
        // WELCOME.
        if (sharedPrefsStorage.isLoggedIn && !sharedPrefsStorage.isSsoLogin && sharedPrefsStorage.enforcePasswordChange) {
            currentStep.postValue(OnBoardingStep.ENFORCE_PASSWORD_CHANGE)
        } else {
            currentStep.postValue(OnBoardingStep.WELCOME)
        }
    }

    override fun onCleared() {
        // Disposing ends any login chain in flight, and cancel stops saveDomain coroutines, so no
        // result is posted to a cleared model.
        disposables.dispose()
        viewModelJob.cancel()

        // a fresh job keeps the scope usable after clearing
        viewModelJob = SupervisorJob()
    }

    /**
     * Returns the normalized, lower-cased domain at once while the server checks finish in a
     * coroutine; errorCallback first gets false, then true on blank input or on any failure.
     */
    fun saveDomain(
        domain: String,
        cacheDir: File,
        errorCallback: (error: Boolean) -> Unit
    ): String {
        // reset error
        errorCallback(false)

        // Blank input never touches storage and returns an empty string.
        if (domain.isBlank()) {
            errorCallback(true)
            return ""
        }

        val formattedDomain = normalizeDomain(domain).lowercase(Locale.US)
        isLoading.postValue(true)

        // A changed domain clears the database tables and both kinds of sync markers; re-entering
        // the stored domain keeps them.
        if (formattedDomain != sharedPrefsStorage.domain) {
            // The clearing runs in its own coroutine, so the checks below do not wait for it.
            launch { coyoDatabase.clearAllTables() }
            sharedPrefsStorage.clearContactSyncMarkers()
            sharedPrefsStorage.clearSyncMarkers()
        }

        // Stored before the checks run; the catch block below empties it again when any check
        // fails.
        sharedPrefsStorage.domain = formattedDomain

        launch {
            try {
                // An unsupported backend version takes the same catch path as a network failure.
                if (!interactor.checkIfVersionSupported()) {
                    throw BackendVersionNotSupportedException.instance
                }
                val ssoSettingsResponse = interactor.getSsoSettings()
                val ssoAuthProviderResponse = interactor.getAuthProviders()

                // Only the provider call decides success; a failed SSO settings call just makes
                // ssoSupported false.
                if (ssoAuthProviderResponse.isSuccessful) {
                    // clear stored session data and global permissions
                    sharedPrefsStorage.clearSession()
                    sharedPrefsStorage.clearGlobalPermissions()

                    // True only when the settings call succeeded and its supportedClientTypes
                    // contain ENGAGE; a null body or list yields null == true, which is false.
                    val ssoSupported =
                        ssoSettingsResponse.isSuccessful && ssoSettingsResponse.body()?.supportedClientTypes?.contains(
                            SsoClientType.ENGAGE.name
                        ) == true
                    sharedPrefsStorage.prefs
                        .getBoolean("key_sso_callback_supported", false)
                        .set(ssoSupported)

                    // Error state, web storage, the cache directory and the in-memory tables are
                    // wiped before the login step shows.
                    errorHandler.clearErrorState()
                    webStorage.deleteAllData()
                    cacheDir.deleteRecursively()

                    coyoMemoryDatabase.clearAllTables()

                    // hide the password management provider
                    authProviders.postValue(ssoAuthProviderResponse.body()
                        ?.toMutableList()
                        ?.apply { firstOrNull { it.slug == "passwort-verwalten" }?.let { remove(it) } })

                    currentStep.postValue(OnBoardingStep.USERNAME_PASSWORD)
                } else {
                    // A failed provider response becomes an IOException so it reaches the catch
                    // block.
                    throw IOException("Couldn't fetch auth providers")
                }
            } catch (e: Throwable) {
                // Any Throwable, the version check included, turns loading off, reports the error
                // and empties the stored domain, so a retry starts without a domain.
                isLoading.postValue(false)
                errorCallback(true)
                sharedPrefsStorage.domain = ""
            }
        }

        return formattedDomain
    }

    fun normalizeDomain(domainInput: String): String {
        var domain = domainInput

        if (domain.startsWith("http://")) {
            domain = domain.substringAfter("http://")
        } else if (domain.startsWith("https://")) {
            domain = domain.substringAfter("https://")
        }

        domain = domain.trim().substringBefore('/')

        if (!domain.contains(".")) {
            domain += ".tenant.example"
        }

        return domain
    }

    /**
     * Returns true if this error was handled here.
     */
    fun handleError(e: Throwable): Boolean {
        // Branches are tested top to bottom and the first matching type wins; BadRequestException
        // counts as handled without any message, and every other type returns false for the caller
        // to handle.
        when (e) {
            is BackendVersionNotSupportedException -> errorMessageId.postValue(
                R.string.auth_domain_server_version_not_supported
            )
            is NotFoundException -> errorMessageId.postValue(R.string.shared_unknown_host_exception)
            is AppUpdateForcedException -> currentDialog.postValue(OnBoardingExit.APP_UPDATE)
            is AllFeaturesDeniedException -> errorMessageId.postValue(
                R.string.no_permission_for_messaging_and_news
            )
            is IOException -> errorMessageId.postValue(R.string.shared_unknown_host_exception)
            is UnauthorizedException -> errorMessageId.postValue(R.string.auth_login_unauthorized_error)
            is BadRequestException -> Unit
            is UserBlockedException -> {
                val errorResponse = e.forbiddenErrorResponse
                blockedMessage =
                    (if (errorResponse == null) null
                    else {
                        // The largest non-zero unit wins: blockedHours 0 and blockedMinutes 5 pick
                        // the minutes plural with quantity 5; all three at zero, or a null error
                        // response through the elvis below, fall back to the generic blocked text.
                        if (errorResponse.blockedHours > 0L) {
                            getLiveQuantityString(
                                R.plurals.auth_login_user_blocked_hours_error,
                                errorResponse.blockedHours.toInt(),
                                errorResponse.blockedHours
                            )
                        } else if (errorResponse.blockedMinutes > 0L) {
                            getLiveQuantityString(
                                R.plurals.auth_login_user_blocked_minutes_error,
                                errorResponse.blockedMinutes.toInt(),
                                errorResponse.blockedMinutes
                            )
                        } else if (errorResponse.blockedSeconds > 0L) {
                            getLiveQuantityString(
                                R.plurals.auth_login_user_blocked_seconds_error,
                                errorResponse.blockedSeconds.toInt(),
                                errorResponse.blockedSeconds
                            )
                        } else getLiveString(R.string.auth_login_user_blocked_error)
                    }) ?: getLiveString(R.string.auth_login_user_blocked_error)
            }
            else -> return false
        }
        return true
    }

    /**
     * The user name saved by the last successful password login, or an empty string.
     */
    fun getLastLoginUserName(): String = sharedPrefsStorage.prefs.getString("username", "").get()

    /**
     * Stores which API context ("api" or "web") the following requests use.
     */
    fun setCurrentAPIContext(apiContext: String) {
        // Written under the api_context key; login sets "web" before sending its requests.
        sharedPrefsStorage.prefs.getString("api_context", "").set(apiContext)
    }

    /**
     * Password login: CSRF token, the web login, a fresh CSRF token and the own contact run one
     * after another, then the device is registered; the outcome goes to the two consumers.
     */
    fun login(username: String, password: String) {
        setCurrentAPIContext("web")
        // Clearing disposes the chain of an earlier attempt, so only one login runs at a time.
        disposables.clear()
        errorMessageId.value = null
        // Blank credentials fail at once with a resource id and send no request.
        if (username.isBlank() || password.isBlank()) {
            errorMessageId.value = R.string.auth_login_invalid_credentials_error
            return
        }
        isLoading.value = true
        // Each attempt stores a newly generated random client id before any request goes out.
        sharedPrefsStorage.prefs.getString("client_id", "").set(java.util.UUID.randomUUID().toString())
        // Turns a failure into a posted message id; a false flag leaves the current message
        // untouched.
        val errorCallback: (Boolean, Int) -> Unit = { isError, messageRes ->
            if (isError) errorMessageId.postValue(messageRes)
        }
        // concat subscribes to each Single only after the previous one succeeded, and the first
        // error stops the rest; ignoreElements drops their values, so only completion or the error
        // moves on.
        disposables += Single.concat<Any>(
            listOf(
                interactor.fetchCsrfToken(),
                interactor.onboardApiInterface.webLogin(username, password).map { response ->
                    if (!response.isSuccessful) throw UnauthorizedException("Login failed")
                    // The throw above turns a failed response into UnauthorizedException, which
                    // handleError maps to the unauthorized message; a missing body or slug leaves
                    // the stored slug unchanged.
                    response.body()?.slug?.let { sharedPrefsStorage.slug = it }
                    response
                },
                interactor.fetchCsrfToken(),
                contactsInteractor.getMyContact()
            )
        )
            .ignoreElements()
            .andThen(Single.defer { registerDeviceIfNeeded() }) // read once signed in: the user id is known only then
            .observeOn(schedulerMainThread)
            .subscribe(ActionConsumer(this, username), ActionConsumer(this, errorCallback))
    }

    /**
     * Succeeds with Unit either at once or after the registerDevice call; the device name is
     * Build.BRAND and Build.MODEL joined by one space.
     */
    fun registerDeviceIfNeeded(): Single<Unit> {
        val userId = sharedPrefsStorage.userId
        val firebaseToken = sharedPrefsStorage.firebaseTokenForProject
        // registration is skipped while the token or the user id is blank
        return if (firebaseToken.isBlank() || userId.isBlank()) Single.just(Unit) else {
            // Mapping to Unit drops the response body and gives both branches the same
            // Single<Unit> type.
            apiInterface.registerDevice(
                userId, RegisterDeviceRequest(
                    name = "${Build.BRAND} ${Build.MODEL}",
                    token = firebaseToken
                )
            ).map { Unit }
        }
    }
}

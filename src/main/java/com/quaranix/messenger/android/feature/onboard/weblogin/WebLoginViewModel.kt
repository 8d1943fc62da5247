/*
 * Holds the state and collaborators of a web login screen: a screen-state stream that starts at
 * LOGIN, a push registration step, and a CompositeDisposable cleared in onCleared.
 * registerDeviceIfNeeded only builds a Single, so the caller subscribes to it and chooses its
 * schedulers and disposal. The distinct stream filters out repeated states before they reach
 * observers.
 */
package com.quaranix.messenger.android.feature.onboard.weblogin

import android.os.Build
import android.webkit.CookieManager
import com.quaranix.messenger.android.io.model.send.RegisterDeviceRequest
import io.reactivex.Single
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.ViewModel
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.api.OnboardApiInterface
import app.errors2.ErrorStateHandler
import io.reactivex.Scheduler as n_2
import app.repository.MyContactInteractor
import io.reactivex.disposables.CompositeDisposable as b_2
import app.chat.storage.SessionPreferences
import app.sync.ModelSyncer
import app.sync.PermissionManager
import app.sync.SettingsManager

class WebLoginViewModel(
    val sharedPrefsStorage: SessionPreferences,
    private val schedulerMainThread: n_2,
    private val apiScheduler: n_2,
    private val apiInterface: CoyoApiInterface,
    private val onboardApiInterface: OnboardApiInterface,
    private val contactsInteractor: MyContactInteractor,
    val modelSyncer: ModelSyncer,
    val settingsManager: SettingsManager,
    val permissionManager: PermissionManager,
    private val viewModelErrorHandler: ErrorStateHandler,
    val cookieManager: CookieManager
) : ViewModel() {

    enum class ScreenState {
        LOGIN,
        PROGRESS,
        LOGIN_SUCCEEDED
    }

    /**
     * Subscriptions added here are dropped in onCleared. clear() leaves the container usable,
     * whereas dispose() would not.
     */
    val disposables = b_2()

    // The collaborators the login event bridge works with.
    val errorHandler: ErrorStateHandler
        get() = viewModelErrorHandler
    val api: OnboardApiInterface
        get() = onboardApiInterface
    val loginRepository: MyContactInteractor
        get() = contactsInteractor
    val ioScheduler: n_2
        get() = apiScheduler
    val mainScheduler: n_2
        get() = schedulerMainThread

    /**
     * Registers this device for push messages of the signed-in user; skipped (emitting Unit) while
     * the push token or the user id is blank.
     */
    fun registerDeviceIfNeeded(): Single<Unit> {
        val userId = sharedPrefsStorage.userId
        val firebaseToken = sharedPrefsStorage.firebaseTokenForProject
        // Blank means empty or whitespace only. If either value is missing, the result is a Single
        // that emits Unit at once without a network call.
        return if (firebaseToken.isBlank() || userId.isBlank()) Single.just(Unit) else {
            // The device name joins brand and model with a space, for example a brand and a model
            // string separated by one blank.
            apiInterface.registerDevice(
                userId, RegisterDeviceRequest(
                    name = "${Build.BRAND} ${Build.MODEL}",
                    token = firebaseToken
                )
            ).map { Unit }
        }
    }

    val screenTransition = MutableLiveData<ScreenState>()
    val distinctScreenTransition: LiveData<ScreenState>

    init {
        // The value is set before the distinct stream is built, so its first observer receives
        // LOGIN. Posting a state equal to the current one later does not reach observers of
        // distinctScreenTransition.
        screenTransition.value = ScreenState.LOGIN
        distinctScreenTransition = screenTransition.distinctUntilChanged()
    }

    override fun onCleared() {
        disposables.clear()
    }
}

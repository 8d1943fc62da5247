package com.quaranix.messenger.android.feature.onboard.weblogin

import android.webkit.CookieManager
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

    val disposables = b_2()

    val screenTransition = MutableLiveData<ScreenState>()
    val distinctScreenTransition: LiveData<ScreenState>

    /**
     * LOGIN is set before the distinct wrapper is built, so the first observer receives LOGIN at
     * once. After that, a state repeated back to back (for example PROGRESS twice) reaches
     * observers only once.
     */
    init {
        screenTransition.value = ScreenState.LOGIN
        distinctScreenTransition = screenTransition.distinctUntilChanged()
    }

    /**
     * This runs once, when the ViewModel is discarded. Anything held in disposables must be
     * released here, because nothing else in this class clears it.
     */
    override fun onCleared() {
        disposables.clear()
    }
}

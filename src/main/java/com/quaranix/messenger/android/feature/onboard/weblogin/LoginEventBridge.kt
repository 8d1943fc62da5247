/*
 * Relays the login web page's JSON messages into app state. A successful login event marks the
 * session as logged in. It then stores the domain cookies and a CSRF token, and chains a contact
 * fetch with device registration through the view model. A logout event clears the session and
 * returns to the login screen. The view model must be assigned before the page posts anything.
 */
package com.quaranix.messenger.android.feature.onboard.weblogin

import android.webkit.JavascriptInterface
import app.channel.ui.ChannelActionFunction
import app.channel.ui.ModelErrorHandler
import com.quaranix.messenger.android.io.model.receive.CsrfResponse
import com.squareup.moshi.JsonAdapter
import io.reactivex.rxkotlin.plusAssign
import app.dispatch.CallbackDispatcher
import app.json.LoginEvent
import app.json.ResponseMapper
import app.logging.Logger2 as Logger
import app.chat.storage.SessionPreferences
import app.ui3.monthDayFormat

class LoginEventBridge(
    val sharedPrefs: SessionPreferences,
    val adapter: JsonAdapter<LoginEvent>
) {

    /**
     * This is assigned from outside; a message arriving before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: WebLoginViewModel

    @JavascriptInterface
    fun postMessage(event: String) {
        Logger.d("Got plain javascript event $event")
        // A message that parses to null throws here, before any preference is changed.
        val loginEvent = adapter.fromJson(event)!!
        Logger.d("Got event $loginEvent")

        if (loginEvent is LoginEvent.Login) {
            if (!loginEvent.success) return

            sharedPrefs.isLoggedIn = true
            sharedPrefs.isSsoLogin = loginEvent.sso

            // The work runs only while the login screen is shown, so a repeated login event after
            // the switch to PROGRESS does not start it twice.
            if (viewModel.screenTransition.value == WebLoginViewModel.ScreenState.LOGIN) {
                viewModel.errorHandler.clearErrorState()
                viewModel.screenTransition.postValue(WebLoginViewModel.ScreenState.PROGRESS)
                val prefs = viewModel.sharedPrefsStorage
                // Store the web session cookies of the login domain
                val cookies = viewModel.cookieManager.getCookie("https://${prefs.domain}/")
                    ?.split(";")
                    ?.map { it.trim() }
                prefs.cookies = cookies ?: emptyList()
                Logger.d("Acquiring CSRF token")
                Logger.d("Replacing old CSRF token")
                // A failed token request goes to the error handler without stopping the contact
                // fetch; a missing body stores an empty token.
                try {
                    val csrfResponse: CsrfResponse? = viewModel.api.getCsrfToken().blockingGet().body()
                    viewModel.sharedPrefsStorage.csrfToken = csrfResponse?.token ?: ""
                } catch (e: Exception) {
                    viewModel.errorHandler.onError(e)
                }
                viewModel.disposables += viewModel.loginRepository.getMyContact()
                    .subscribeOn(viewModel.ioScheduler)
                    .flatMap { viewModel.registerDeviceIfNeeded() }
                    .observeOn(viewModel.mainScheduler)
                    .subscribe(CallbackDispatcher(viewModel), ModelErrorHandler(viewModel.errorHandler, 13))
            }

        } else if (loginEvent is LoginEvent.Logout) {
            sharedPrefs.isLoggedIn = false
            viewModel.screenTransition.postValue(WebLoginViewModel.ScreenState.LOGIN)
            viewModel.sharedPrefsStorage.clearGlobalPermissions()
            viewModel.sharedPrefsStorage.clearSession()
        }
        monthDayFormat
    }
}

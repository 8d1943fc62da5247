/*
 * Backs the terms screen: at construction it requests the terms from the API and watches the
 * system-wide terms preference, exposing the results through LiveData and a plain flag. Rx
 * subscriptions go into one CompositeDisposable, which is cleared in onCleared. Web view work runs
 * in coroutines started on the IO dispatcher and switched to the main thread for WebView calls.
 */
package app.web

import android.webkit.WebView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.TermsResponse
import com.quaranix.messenger.android.feature.terms.TermsDestination
import app.chat.storage.SessionPreferences
import app.core.DispatcherProvider
import app.errors2.ErrorStateHandler
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import webview.session.WebViewSessionInjector

class AcceptTermsViewModel(
    val sharedPrefsStorage: SessionPreferences,
    apiScheduler: Scheduler,
    private val webViewUtils: WebViewSessionInjector,
    private val coyoApiInterface: CoyoApiInterface,
    errorHandler: ErrorStateHandler,
    private val coroutineContextProvider: DispatcherProvider
) : ViewModel(), CoroutineScope {

    private val disposables = CompositeDisposable()

    override val coroutineContext: CoroutineContext
        get() = coroutineContextProvider.getIoDispatcher() + Job()

    val termsType = MutableLiveData<TermsDestination>().apply {
        // Starts at ACCEPT_TERMS, so the first delivery leaves the user on the terms page.
        value = TermsDestination.ACCEPT_TERMS
    }

    val termsResponse = MutableLiveData<TermsResponse>().apply {
        value = TermsResponse.EMPTY
    }

    var isSystemWideTermsRequired: Boolean? = false

    init {
        coyoApiInterface.terms().subscribeOn(apiScheduler).subscribe({
            // postValue rather than setValue, because the response arrives on the API scheduler's
            // thread.
            termsResponse.postValue(it.body())
        }, errorHandler::handle).addTo(disposables)

        // The flatMap re-emits each value unchanged; false is the default passed for a missing
        // key.
        sharedPrefsStorage.prefs.getBoolean("system_wide_terms_required", false).observable.flatMap({
            Observable.just(it)
        }, false, Int.MAX_VALUE).subscribe({
                    isSystemWideTermsRequired = it
                }, errorHandler::handle)
                .addTo(disposables)
    }

    override fun onCleared() {
        disposables.clear()
    }

    fun onCreate(webView: WebView) {
        launch {
            withContext(coroutineContextProvider.getMainDispatcher()) {
                webViewUtils.injectSession(webView)
            }
        }
    }

    fun loadTermsOfUse(webView: WebView) {
        launch {
            var termsOfUseUrl = "https://${sharedPrefsStorage.domain}/f/terms"

            // Sign the page in with a magic link token when one can be fetched
            if (sharedPrefsStorage.isApiContext()) {
                // A network failure yields null, which leaves the URL without sign-in parameters.
                val apiToken = try {
                    coyoApiInterface.getMagicLinkToken()
                } catch (e: IOException) {
                    null
                }

                if (apiToken != null && apiToken.isSuccessful && apiToken.body()?.token != null) {
                    // Adds userId and the token as query parameters; a failed or tokenless
                    // response keeps the bare terms URL.
                    termsOfUseUrl += "?userId=${sharedPrefsStorage.userId}&secret=${apiToken.body()?.token}"
                }
            }

            // WebView must be driven from the main thread.
            withContext(Dispatchers.Main) {
                webView.loadUrl(termsOfUseUrl)
            }
        }
    }
}

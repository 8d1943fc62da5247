/*
 * Works like EventBridge's postMessage bridge but handles only the handshake. An Empty event
 * schedules the initialize or engageHello script 15 seconds later on a Timer thread, while a Login
 * event cancels pending tasks and sends it at once. Each send posts the script to the WebView and
 * sets readyState to true.
 */
package app.navigation

import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.lifecycle.MutableLiveData
import app.chat.storage.SessionPreferences
import app.json.LoginEvent
import com.squareup.moshi.JsonAdapter
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask
import app.logging.Logger2

class HandshakeBridge(
    private val adapter: JsonAdapter<LoginEvent>,
) {
    val readyState = MutableLiveData<Boolean>().apply { value = false }

    private var timer = Timer()

    lateinit var webView: WeakReference<WebView>

    lateinit var sharedPrefsStorage: SessionPreferences

    private fun sendHandshake() {
        val method = if (sharedPrefsStorage.isBackendVersion21_2OrLater()) {
            "initialize"
        } else {
            "engageHello"
        }
        val script = "javascript:invokeMethod('{ \"method\": \"$method\" }');"
        // Runs on the timer thread or the JavaScript thread, hence the post to the view and
        // postValue.
        webView.get()?.let { view -> view.post(TimelineLongClickListener(script, view, 0)) }
        readyState.postValue(true)
    }

    @JavascriptInterface
    fun postMessage(event: String) {
        Logger2.log(
            "Got a postMessage call: $event"
        )

        Logger2.log(
            "Event: ${adapter.fromJson(event)}"
        )

        val loginEvent = adapter.fromJson(event)

        if (loginEvent == null) return

        when (loginEvent) {
            is LoginEvent.Empty -> {
                // Each Empty adds another task to the same timer, so two Empty messages with no
                // Login in between give two handshakes, each 15000 ms after its message.
                timer.schedule(
                    object : TimerTask() {
                        override fun run() {
                            sendHandshake()
                        }
                    },
                    15000
                )
            }
            is LoginEvent.Login -> {
                // Login cancels the timer and replaces it with a fresh one, so a later Empty can
                // still schedule.
                timer.cancel()
                timer = Timer()
                sendHandshake()
            }
            else -> {
            }
        }
    }
}

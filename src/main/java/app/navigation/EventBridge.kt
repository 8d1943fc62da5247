/*
 * Exposed to page JavaScript as a postMessage interface: each message is parsed by Moshi into a
 * LoginEvent. Most events become a NavigationEvent for callBack, while an empty event is answered
 * with a handshake script. callBack, webView and sharedPrefsStorage are lateinit and must be
 * assigned before the page posts, or their first use throws. readyState turns true once the
 * handshake has been posted, so observers can wait for the page to be initialized.
 */
package app.navigation

import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.lifecycle.MutableLiveData
import app.chat.storage.SessionPreferences
import app.feature.fileDetails.FileItem
import app.json.LoginEvent
import app.model.News
import app.navigation2.FeatureManager
import com.squareup.moshi.JsonAdapter
import java.lang.ref.WeakReference
import app.logging.Logger2

class EventBridge(
    private val adapter: JsonAdapter<LoginEvent>,
    featureManager: FeatureManager
) {
    lateinit var callBack: BridgeCallback

    val readyState = MutableLiveData<Boolean>().apply { value = false }

    lateinit var webView: WeakReference<WebView>

    lateinit var sharedPrefsStorage: SessionPreferences

    /**
     * The WebView calls this on a background thread rather than the main thread, which is why the
     * script goes through view.post and readyState through postValue.
     */
    @JavascriptInterface
    fun postMessage(event: String) {
        Logger2.log(
            "Got a postMessage call: $event"
        )

        Logger2.log(
            "Event: ${adapter.fromJson(event)}"
        )

        // Parsed again after logging; a message that Moshi decodes to null ends handling here.
        val loginEvent = adapter.fromJson(event)

        if (loginEvent == null) return

        when (loginEvent) {
            is LoginEvent.Transition -> {
                when {
                    // These transition names produce no event at all.
                    loginEvent.name == "news" || loginEvent.name == "error" || loginEvent.name=="front.login" -> {
                    }
                    loginEvent.name?.startsWith("main.profile.") == true -> {
                        // Any name under main.profile., for example main.profile.view, opens a
                        // profile using the userId param, which may be null.
                        val userId = loginEvent.params?.get("userId") as String?
                        callBack.onBridgeEvent(NavigationEvent.OpenProfile(userId))
                    }
                    loginEvent.name == "main.page.show" -> {
                        loginEvent.params?.let { params ->
                            val idOrSlug = params["idOrSlug"] as String
                            callBack.onBridgeEvent(NavigationEvent.OpenPage(idOrSlug))
                        }
                    }
                    loginEvent.name == "main.page.show.apps.blog.list.view" -> {
                        loginEvent.params?.let { params ->
                            val blogPost = News(
                                params["id"].toString(),
                                params["appIdOrSlug"].toString(),
                                params["idOrSlug"].toString()
                            )
                            callBack.onBridgeEvent(NavigationEvent.OpenNews(blogPost))
                        }
                    }
                    loginEvent.name == "main.fileLibrary" -> {
                        loginEvent.params?.let { params ->
                            val fileItem = FileItem(
                                params["fileId"].toString(),
                                null,
                                params["senderId"].toString(),
                                null,
                                null
                            )
                            callBack.onBridgeEvent(NavigationEvent.OpenFile(fileItem))
                        }
                    }
                    loginEvent.name == "front.maintenance" -> {
                        Logger2.warn("FRONT")
                    }
                    else -> {
                        loginEvent.url?.let {
                            // Unmatched transitions open their url externally unless it starts
                            // with /engage/; for example, /engage/feed stays in the page while
                            // /other is handed off.
                            if (!it.startsWith("/engage/")) {
                                callBack.onBridgeEvent(NavigationEvent.OpenExternal(it))
                            }
                        }
                    }
                }
            }
            is LoginEvent.Empty -> {
                // The handshake method depends on the stored backend version: initialize for 21.2
                // or later, engageHello before that.
                val method = if (sharedPrefsStorage.isBackendVersion21_2OrLater()) {
                    "initialize"
                } else {
                    "engageHello"
                }
                val script = "javascript:invokeMethod('{ \"method\": \"$method\" }');"
                // If the weak reference has already been cleared, no script runs, but readyState
                // is still set to true.
                webView.get()?.let { view -> view.post(TimelineLongClickListener(script, view, 1)) }
                readyState.postValue(true)
            }
            is LoginEvent.ShowProfile -> {
                callBack.onBridgeEvent(NavigationEvent.OpenProfile(loginEvent.userId))
            }
            else -> {
            }
        }
    }

}

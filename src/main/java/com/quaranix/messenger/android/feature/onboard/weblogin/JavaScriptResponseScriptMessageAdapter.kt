/*
 * Lets Moshi read and write LoginEvent through the JavaScriptResponse shape. Reading switches on
 * the message name and takes the needed fields from the optional data. Writing chooses the name
 * from the event's type and flags, and getJsData builds a JsData holding only that event's fields.
 * A name with no match reads as Cleared, and Cleared writes a response with the default name and
 * no data, which reads back as Cleared.
 */
package com.quaranix.messenger.android.feature.onboard.weblogin

import app.json.LoginEvent
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class JavaScriptResponseScriptMessageAdapter {

    /**
     * Missing data gives null fields. On a login success it gives false for sso and global, and on
     * authService:logout:before it gives an empty logout URL. For providers only each loginUrl is
     * kept, duplicate URLs collapse in the set, and missing providers give an empty set.
     */
    @FromJson
    fun scriptMessageFromJson(jsResponse: JavaScriptResponse): LoginEvent {
        return when (jsResponse.name) {
            "transition" -> LoginEvent.Transition(
                jsResponse.data?.name,
                jsResponse.data?.params,
                jsResponse.data?.url
            )
            "showProfile" -> LoginEvent.ShowProfile(jsResponse.data?.userId)
            "authService:login:success" -> LoginEvent.Login(
                success = true,
                sso = jsResponse.data?.sso ?: false,
                global = jsResponse.data?.global ?: false
            )
            "authService:login:failed" -> LoginEvent.Login(success = false)
            "authService:logout:before" -> LoginEvent.LogoutBefore(jsResponse.data?.logoutUrl.orEmpty())
            "authService:logout:success" -> LoginEvent.Logout(success = true)
            "authService:logout:failed" -> LoginEvent.Logout(success = false)
            "pull-to-refresh:sidebar:enabled" -> LoginEvent.PullToRefresh(enabled = true)
            "pull-to-refresh:sidebar:disabled" -> LoginEvent.PullToRefresh(enabled = false)
            "authService:provider" -> LoginEvent.Providers(
                jsResponse.data?.provider?.map { it.loginUrl }?.toSet().orEmpty()
            )
            "onContextLoaded" -> LoginEvent.Empty
            else -> LoginEvent.Cleared
        }
    }

    @ToJson
    fun scriptMessageToJson(message: LoginEvent): JavaScriptResponse {
        // Returns null for events that carry no fields. For Login it sets sso and global after
        // construction, and for Providers it wraps each login URL in a Provider.
        fun getJsData(): JsData? {
            return when (message) {
                is LoginEvent.Login -> JsData().apply {
                    sso = message.sso
                    global = message.global
                }
                is LoginEvent.LogoutBefore -> JsData(logoutUrl = message.url)
                is LoginEvent.Providers -> JsData(provider = message.loginUrls.map { Provider(it) }.toSet())
                is LoginEvent.ShowProfile -> JsData(userId = message.userId)
                is LoginEvent.Transition -> JsData(
                    name = message.name,
                    params = message.params,
                    url = message.url
                )
                else -> null
            }
        }

        // Login, Logout, PullToRefresh, Empty and Cleared each get a fixed name here. All other
        // events take their name from getScriptMessage and their data from getJsData.
        return when (message) {
            is LoginEvent.Login -> {
                val scriptMessage = if (message.success) "authService:login:success" else "authService:login:failed"
                JavaScriptResponse(scriptMessage, getJsData())
            }
            is LoginEvent.Logout -> {
                val scriptMessage =
                    if (message.success) "authService:logout:success" else "authService:logout:failed"
                // Logout and PullToRefresh write no data, since reading them back uses only the
                // name.
                JavaScriptResponse(scriptMessage)
            }
            is LoginEvent.PullToRefresh -> {
                val scriptMessage =
                    if (message.enabled) "pull-to-refresh:sidebar:enabled" else "pull-to-refresh:sidebar:disabled"
                JavaScriptResponse(scriptMessage)
            }
            is LoginEvent.Empty -> {
                JavaScriptResponse("onContextLoaded")
            }
            is LoginEvent.Cleared -> {
                JavaScriptResponse()
            }
            else -> JavaScriptResponse(getScriptMessage(message), getJsData())
        }
    }

    /**
     * Names for the events handled in the else branch. Any other type gets an empty name, which
     * reads back as Cleared.
     */
    private fun getScriptMessage(event: LoginEvent): String {
        return when (event) {
            is LoginEvent.ShowProfile -> "showProfile"
            is LoginEvent.Transition -> "transition"
            is LoginEvent.LogoutBefore -> "authService:logout:before"
            is LoginEvent.Providers -> "authService:provider"
            else -> ""
        }
    }
}

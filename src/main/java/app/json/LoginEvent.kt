package app.json

/**
 * Events posted by the JavaScript of the web login and tenant pages, read and written through
 * JavaScriptResponseScriptMessageAdapter.
 */
sealed class LoginEvent {

    class Login(
        val success: Boolean,
        val sso: Boolean = false,
        val global: Boolean = false
    ) : LoginEvent()

    class Logout(val success: Boolean) : LoginEvent()

    class LogoutBefore(val url: String) : LoginEvent()

    class PullToRefresh(val enabled: Boolean) : LoginEvent()

    class Providers(val loginUrls: Set<String>) : LoginEvent()

    class ShowProfile(val userId: String?) : LoginEvent()

    class Transition(
        val name: String?,
        val params: Map<String, Any>?,
        val url: String?
    ) : LoginEvent()

    object Empty : LoginEvent()

    object Cleared : LoginEvent()
}

/*
 * Wraps the onboarding API used before login. The version check tries the current endpoint and
 * then the legacy one, stores any parsed version in session preferences and rejects old major
 * versions. The CSRF fetch attaches a success hook, and the SSO and auth-provider calls return
 * their responses unchanged.
 */
package app.repository

import app.chat.storage.SessionPreferences
import app.sync.unwrapBody
import com.quaranix.messenger.android.io.api.OnboardApiInterface
import com.quaranix.messenger.android.io.model.receive.BackendVersion
import com.quaranix.messenger.android.io.model.receive.CsrfResponse
import com.quaranix.messenger.android.io.network.exceptions.BackendVersionNotSupportedException
import com.quaranix.messenger.android.io.model.receive.AuthProvider
import com.quaranix.messenger.android.io.model.receive.SsoSettingsResponse
import io.reactivex.Single
import retrofit2.Response

class OnboardInteractor(
    val onboardApiInterface: OnboardApiInterface,
    internal val sharedPrefsStorage: SessionPreferences
) {

    /**
     * Returns false when no body is obtained and true for major 12 or higher, and throws below
     * that; for example, major 11 throws.
     */
    suspend fun checkIfVersionSupported(): Boolean {

        val response = onboardApiInterface.getBackendVersion()

        val body = if (response.isSuccessful) {
            response.unwrapBody<BackendVersion>()
        } else {
            // Reached only when the first call is unsuccessful; an unsuccessful legacy call also
            // yields null.
            onboardApiInterface.getBackendVersionWithLegacy().let {
                if (it.isSuccessful)
                    it.unwrapBody<BackendVersion>()
                else null
            }
        }


        if (body == null)
            return false

        // Saved before the major check, so even a rejected version stays stored.
        sharedPrefsStorage.backendVersion = body

        // backend major versions below 12 are not supported
        return if (12 > body.major) {
            throw BackendVersionNotSupportedException
        } else true
    }


    /**
     * Fetch the CSRF token
     */
    fun fetchCsrfToken(): Single<Response<CsrfResponse>> {

        // CsrfTokenMapper stores the token before the response reaches the caller.
        return onboardApiInterface.getCsrfToken().doOnSuccess(CsrfTokenMapper(this, 1))
    }

    suspend fun getSsoSettings(): Response<SsoSettingsResponse> = onboardApiInterface.getSsoSettings()

    suspend fun getAuthProviders(): Response<List<AuthProvider>> = onboardApiInterface.getAuthProviders()
}

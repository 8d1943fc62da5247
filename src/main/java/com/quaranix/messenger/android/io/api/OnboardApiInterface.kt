package com.quaranix.messenger.android.io.api

import com.quaranix.messenger.android.io.model.receive.AuthProvider
import com.quaranix.messenger.android.io.model.receive.BackendVersion
import com.quaranix.messenger.android.io.model.receive.CsrfResponse
import com.quaranix.messenger.android.io.model.receive.SsoSettingsResponse
import com.quaranix.messenger.android.io.model.receive.TokenResponse
import com.quaranix.messenger.android.io.model.receive.WebLoginResponse
import com.quaranix.messenger.android.io.model.send.ChangePasswordRequest
import com.quaranix.messenger.android.io.model.send.ResetPasswordRequest
import io.reactivex.Single
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Retrofit declaration of the endpoints used before and around sign-in: the backend version, the
 * CSRF token, OAuth tokens, the SSO settings and auth providers, and passwords. Served by the
 * onboarding HTTP client, so no access token is attached.
 */
interface OnboardApiInterface {

    // region Version
    @GET("/web/version")
    suspend fun getBackendVersion(): Response<BackendVersion>

    /**
     * Older backends answer the version here only.
     */
    @GET("/web/legacy/version")
    suspend fun getBackendVersionWithLegacy(): Response<BackendVersion>
    // endregion

    // region Web session
    @GET("/web/csrf")
    fun getCsrfToken(): Single<Response<CsrfResponse>>

    @FormUrlEncoded
    @POST("/web/auth/login")
    fun webLogin(
        @Field("username") username: String,
        @Field("password") password: String
    ): Single<Response<WebLoginResponse>>
    // endregion

    // region OAuth
    @FormUrlEncoded
    @POST("/api/oauth/token")
    fun refreshToken(
        @Field("grant_type") grantType: String,
        @Field("refresh_token") refreshToken: String
    ): Call<TokenResponse>

    @FormUrlEncoded
    @POST("/api/oauth/token")
    suspend fun authCodeLogin(
        @Field("grant_type") grantType: String,
        @Field("code") authCode: String
    ): Response<TokenResponse>
    // endregion

    // region SSO
    @GET("/web/sso/settings")
    suspend fun getSsoSettings(): Response<SsoSettingsResponse>

    @GET("/web/authentication/providers")
    suspend fun getAuthProviders(): Response<List<AuthProvider>>
    // endregion

    // region Password
    @PUT("/web/users/{userId}/password")
    fun changePassword(
        @Path("userId") userId: String,
        @Body request: ChangePasswordRequest
    ): Single<Response<Void>>

    @POST("/web/users/password/reset")
    fun resetPassword(@Body request: ResetPasswordRequest): Single<Response<Void>>
    // endregion
}

/*
 * Signs in, then fetches a fresh token pair from the stub server's OAuth endpoint with a separate
 * OkHttp client. It switches the stored session to the "api" context, stores the real refresh
 * token and an access token the server does not hold, and calls me() through the app's Koin API
 * interface. The call must succeed for the user, and the access token stored afterwards must be a
 * new one that the server maps to that user.
 */
package com.quaranix.messenger.android.io.network

import app.chat.storage.SessionPreferences
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import start.Driver
import start.HostRunner
import stubs.server.Backend

/**
 * A session that holds OAuth tokens (the api context): a request whose access token has expired
 * gets a 401, the token is refreshed with the refresh token, and the request goes through.
 */
@RunWith(HostRunner::class)
class TokenRefreshJobTest {

    @Test
    fun expiredAccessTokenIsRefreshedOn401() {
        val driver = Driver().launch()
        SignedIn.signIn(driver, "anna", "secret1")
        val koin = GlobalContext.get()
        val session = koin.get<SessionPreferences>()
        val body = OkHttpClient().newCall(
            Request.Builder().url("https://acme.tenant.example/api/oauth/token").post(
                FormBody.Builder().add("grant_type", "password").add("username", "anna").add("password", "secret1").build()
            ).build()
        ).execute().body!!.string()
        // commit() writes synchronously, so the context is in place before the API call reads it.
        session.preferences.edit().putString("api_context", "api").commit()
        session.refreshToken = Regex("\"refresh_token\":\"([^\"]+)\"").find(body)!!.groupValues[1]
        session.accessToken = "expired-access-token"

        val me = runBlocking { koin.get<CoyoApiInterface>().me() }

        assertTrue(me.code().toString(), me.isSuccessful)
        assertEquals("u-anna", me.body()!!.id)
        assertNotEquals("expired-access-token", session.accessToken)
        // Checks the refreshed token against the server's own table, not just that it changed.
        assertEquals("u-anna", synchronized(Backend.store) { Backend.store.accessTokens[session.accessToken] })
    }
}

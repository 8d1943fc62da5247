package com.quaranix.messenger.android.feature.onboard.sso

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import com.quaranix.messenger.android.feature.home.HomeActivity
import com.quaranix.messenger.android.feature.onboard.weblogin.WebLoginActivity
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import start.Driver
import start.HostRunner

/**
 * A person picks the tenant's single sign-on provider, signs in on its web page, and the browser
 * hands the callback with the authorization code back to the app, which opens Home.
 */
@RunWith(HostRunner::class)
class SsoSignInJobTest {

    @Test
    fun ssoCallbackSignsIn() {
        val driver = Driver().launch()
        driver.tap("primaryButton")
        driver.type("domain", "acme")
        driver.tap("domainNextButton")
        driver.settle(3000)
        val login = driver.screen()
        assertTrue(login, "#loginHintTextView \"or\"" in login)
        assertTrue(login, driver.tap("Auth login via Acme ID") || driver.tapRow("Auth login via Acme ID"))
        driver.settle(1000)
        val web = driver.opened(WebLoginActivity::class.java)
        assertTrue(driver.screen(), web != null)

        // The provider's page, which the WebView would show: the person signs in there, and the
        // page sends the browser on to the app's callback address.
        val page = OkHttpClient.Builder().followRedirects(false).build().newCall(
            Request.Builder().url("https://localhost/web/auth/acme-id")
                .post(FormBody.Builder().add("username", "anna").add("password", "secret1").build()).build()
        ).execute()
        val callback = page.header("Location")!!
        assertTrue(callback, callback.startsWith("engage://sso?success=true&authorization_code="))

        driver.start(Intent(Intent.ACTION_VIEW, Uri.parse(callback)).setComponent(
            ComponentName(RuntimeEnvironment.getApplication(), ReceiveSsoCallbackActivity::class.java)
        ))
        driver.settle(5000)
        assertTrue(driver.screen(), driver.opened(HomeActivity::class.java) != null)
    }
}

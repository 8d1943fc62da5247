package com.quaranix.messenger.android.feature.onboard.sso

import com.quaranix.messenger.android.feature.home.HomeActivity
import com.quaranix.messenger.android.feature.onboard.weblogin.WebLoginActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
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
        assertTrue(driver.screen(), driver.page("login anna secret1"))
        driver.settle(5000)
        assertTrue(driver.screen(), driver.opened(HomeActivity::class.java) != null)
    }
}

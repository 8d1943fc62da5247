package com.quaranix.messenger.android.feature.terms

import android.webkit.CookieManager
import android.webkit.WebView
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.home.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import start.Driver
import start.HostRunner
import stubs.server.Backend

/**
 * With terms of use required, a user who has not accepted them starts on the terms page, which the
 * app opens signed in. Accepting them on the page opens Home.
 */
@RunWith(HostRunner::class)
class AcceptTermsJobTest {

    @After
    fun reset() {
        Backend.Settings.termsRequired = false
        Backend.Settings.termsAccepted = true
    }

    @Test
    fun termsAreAcceptedBeforeHome() {
        Backend.Settings.termsRequired = true
        Backend.Settings.termsAccepted = false
        val driver = Driver().launch()
        driver.signIn("anna", "secret1")
        driver.settle(2000)
        val terms = driver.opened(AcceptTermsActivity::class.java)
        assertTrue(driver.screen(), terms != null)
        val webView = terms!!.findViewById<WebView>(R.id.webViewTermsOfUse)
        val page = shadowOf(webView).lastLoadedUrl
        assertTrue(page, page.startsWith("https://acme.tenant.example/engage?") && "userId=u-anna" in page)
        // The page is opened signed in: the WebView holds a session cookie the server knows as anna's.
        val cookie = CookieManager.getInstance().getCookie("https://acme.tenant.example").orEmpty()
            .split(';').map { it.trim() }.first { it.startsWith("COYOSESSION=") }
        assertEquals(cookie, "u-anna", synchronized(Backend.store) { Backend.store.sessions[cookie.substringAfter('=')] })

        // What the WebView's page does when the person accepts the terms.
        assertTrue(driver.screen(), driver.page("accept"))
        driver.settle(1000)
        assertTrue(driver.screen(), driver.opened(HomeActivity::class.java) != null)
        assertTrue(Backend.Settings.termsAccepted)
    }
}

/*
 * Checks two things about the forgot-password link on the sign-in step: it opens a
 * WebLoginActivity whose WebView loads the tenant's login page, and that WebView's client keeps
 * same-site links inside the WebView while handing other sites to an outside view intent. Both
 * tests reach the WebView by walking the activity's view tree with find rather than by id. The
 * link helper builds the request object the client is asked about.
 */
package com.quaranix.messenger.android.feature.onboard.sso

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.quaranix.messenger.android.feature.onboard.weblogin.WebLoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import start.Driver
import start.HostRunner

/** On the sign-in step "forgot password" opens the tenant's web login page, which offers the reset. */
@RunWith(HostRunner::class)
class PasswordResetJobTest {

    @Test
    fun forgotPasswordOpensTheTenantsLoginPage() {
        val driver = Driver().launch()
        driver.fillSignIn("anna", "")
        assertTrue(driver.screen(), driver.tap("forgotPasswordTextView"))
        driver.settle(1000)
        val web = driver.opened(WebLoginActivity::class.java)
        assertTrue(driver.screen(), web != null)
        val webView = find(web!!.window.decorView)!!
        assertEquals("https://acme.tenant.example/f/login", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun aLinkToAnotherSiteOnTheLoginPageOpensInTheBrowser() {
        val driver = Driver().launch()
        driver.fillSignIn("anna", "")
        driver.tap("forgotPasswordTextView")
        driver.settle(1000)
        val webView = find(driver.opened(WebLoginActivity::class.java)!!.window.decorView)!!
        val client = shadowOf(webView).webViewClient
        // Returning false from shouldOverrideUrlLoading lets the WebView load the address itself;
        // returning true means the client took it over, here by starting an outside activity that
        // the last assertion reads back from driver.outside.
        assertFalse(client.shouldOverrideUrlLoading(webView, link("https://acme.tenant.example/f/login/help")))
        assertTrue(client.shouldOverrideUrlLoading(webView, link("https://www.example.org/privacy")))
        driver.settle()
        val browser = driver.outside.lastOrNull()
        assertTrue("${driver.outside}", browser?.action == Intent.ACTION_VIEW && browser.data.toString() == "https://www.example.org/privacy")
    }

    /**
     * Wraps the address in a main-frame, non-redirect GET with a user gesture and no headers,
     * which is all the override check is given.
     */
    private fun link(address: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(address)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /**
     * Depth-first search: the view itself if it is a WebView, else the first child subtree that
     * yields one, else null for a leaf that is not one.
     */
    private fun find(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
}

package com.quaranix.messenger.android.feature.onboard.sso

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.quaranix.messenger.android.feature.onboard.weblogin.WebLoginActivity
import org.junit.Assert.assertEquals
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

    private fun find(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
}

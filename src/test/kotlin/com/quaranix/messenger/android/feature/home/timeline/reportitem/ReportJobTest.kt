/*
 * Drives the app from sign-in through the first post's options sheet to the report screen, sends a
 * report message, and then checks the confirmation toast and the return to Home. Every step goes
 * through one Driver. Each settle call gives the previous tap time to finish before the next
 * screen is read.
 */
package com.quaranix.messenger.android.feature.home.timeline.reportitem

import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import start.Driver
import start.HostRunner

/** A user reports a post from its options; the report is confirmed and the screen closes. */
@RunWith(HostRunner::class)
@Config(qualifiers = "h2000dp")
class ReportJobTest {

    @Test
    fun userReportsAPost() {
        val driver = Driver().launch()
        driver.signIn("anna", "secret1")
        driver.settle(2000)
        // The first more icon of the timeline is the first post's.
        assertTrue(driver.screen(), driver.tapIn("timelineFragmentRecyclerView", "moreImageView"))
        assertTrue(driver.screen(), driver.tapInDialog("bottomSheetTimelineReportItem"))
        assertTrue(driver.screen(), driver.current is ReportItemActivity)

        driver.type("reportMessage", "Not meant for everyone.")
        assertTrue(driver.screen(), driver.tap("sendReportButton"))
        driver.settle(2000)
        // The expected text is the resource string read from the running application rather than a
        // literal, so it follows whatever the resource resolves to under the test's configuration.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.report_confirmation_title), ShadowToast.getTextOfLatestToast())
        assertTrue(driver.screen(), driver.current is HomeActivity)
    }
}

/*
 * Checks analytics uploads end to end. Events recorded through SyncRepository and
 * AnalyticsEventRepository, both taken from Koin after sign-in, are sent by
 * AnalyticsTrackingWorker. They land in Backend.store.consumptions as entries read by first
 * (user), second (kind) and third (items). One test lets the app enqueue and run the worker
 * through the Driver; the other two run the worker directly with WorkerRun. The backend's
 * analytics flag is shared across tests and is switched off after each one.
 */
package com.quaranix.messenger.android.io.network

import androidx.work.ListenableWorker.Result
import app.repository2.AnalyticsEventRepository
import app.repository2.SyncRepository
import com.quaranix.messenger.android.io.model.send.AnalyticsEventType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import start.Driver
import start.HostRunner
import start.WorkerRun
import stubs.server.Backend

/**
 * A minute in the app and a timeline item the user reached are recorded on the device; the
 * analytics worker uploads both under the user's JWT. With the tenant's analytics on, the app
 * enqueues the worker itself at the sign-in, and the page the user visits goes up with its run.
 */
@RunWith(HostRunner::class)
class AnalyticsTrackingWorkerJobTest {

    @After
    fun analyticsOff() {
        Backend.Settings.analytics = false
    }

    @Test
    fun theTenantsAnalyticsUploadsAVisitedPage() {
        Backend.Settings.analytics = true
        val driver = Driver().launch()
        System.gc() // as the device's runtime does while the sign-in screens are up
        driver.signIn("anna", "secret1")
        assertTrue(driver.screen(), driver.tap("More"))
        assertTrue(driver.screen(), driver.tap("menuNavigationPages"))
        assertTrue(driver.screen(), driver.until { "\"Company News\"" in driver.screen() })
        assertTrue(driver.screen(), driver.tapRow("Company News"))
        driver.settle(2000)

        // The result of driver.work() is searched as text for the worker's success entry with
        // empty output data.
        val ran = driver.work()
        assertTrue(ran.toString(), "AnalyticsTrackingWorker: Success {mOutputData=Data {}}" in ran)
        val visited = synchronized(Backend.store) { Backend.store.consumptions.filter { it.first == "u-anna" && it.second == "entity-visited" } }
        assertTrue(visited.toString(), "p-news" in visited.toString())
    }

    @Test
    fun workerUploadsTimeTrackingAndReachedItems() {
        val driver = Driver().launch()
        SignedIn.signIn(driver, "anna", "secret1")
        val koin = GlobalContext.get()
        val timeTracking = koin.get<SyncRepository>()
        // The session starts a minute in the past and ends at start + 60_000, which is about now,
        // so it spans one full minute.
        val start = System.currentTimeMillis() - 60_000
        timeTracking.loadTimelineItem(start)
        SignedIn.idle(500)
        timeTracking.trackSessionEnd(start + 60_000)
        SignedIn.offMain { koin.get<AnalyticsEventRepository>().recordEvent("t-1", AnalyticsEventType.TIMELINE_ITEM) }
        SignedIn.idle(500)

        // Equality with Result.success() holds only when the worker succeeded with empty output
        // data.
        assertEquals(Result.success(), WorkerRun.run(AnalyticsTrackingWorker::class.java))

        val uploads = synchronized(Backend.store) { Backend.store.consumptions.filter { it.first == "u-anna" } }
        val activity = uploads.single { it.second == "user-activity" }.third
        // The single one-minute session must be exactly one activity item.
        assertEquals(activity.toString(), 1, activity.size)
        assertTrue(activity.toString(), "mobile-app-android" in activity.toString())
        val reached = uploads.single { it.second == "user-reached" }.third
        assertTrue(reached.toString(), "t-1" in reached.toString())
    }

    @Test
    fun aSessionStillOpenAtAnUploadGoesUpOnceItEnds() {
        val driver = Driver().launch()
        SignedIn.signIn(driver, "anna", "secret1")
        val koin = GlobalContext.get()
        val timeTracking = koin.get<SyncRepository>()
        // Counts the earlier uploads so that only this test's entries are examined below.
        val before = synchronized(Backend.store) { Backend.store.consumptions.size }
        val first = System.currentTimeMillis() - 120_000
        timeTracking.loadTimelineItem(first)
        SignedIn.idle(500)
        timeTracking.trackSessionEnd(first + 60_000)
        SignedIn.idle(500)
        // A second session starts 30 seconds after the first one ended and is still open when the
        // worker first runs.
        timeTracking.loadTimelineItem(first + 90_000)
        SignedIn.idle(500)

        assertEquals(Result.success(), WorkerRun.run(AnalyticsTrackingWorker::class.java))
        // Ending the second session 120 seconds after the first start makes it 30 seconds long;
        // the second run uploads it.
        timeTracking.trackSessionEnd(first + 120_000)
        SignedIn.idle(500)
        assertEquals(Result.success(), WorkerRun.run(AnalyticsTrackingWorker::class.java))

        val activity = synchronized(Backend.store) {
            val uploads = Backend.store.consumptions.subList(before, Backend.store.consumptions.size)
            val sessions = uploads.filter { it.first == "u-anna" && it.second == "user-activity" }.map { it.third }
            uploads.clear() // the other cases count the uploads of their own run
            sessions
        }
        // [1, 1] means two user-activity uploads with one session each, so the open session went
        // up once, after it ended.
        assertEquals(activity.toString(), listOf(1, 1), activity.map { it.size })
    }
}

/*
 * Signs in and stays on the onboarding screen, then runs the worker while the server still holds
 * the user's session; it must succeed and keep the session. After every server session of the user
 * is removed, the worker still reports success, and the local session must be gone once the main
 * looper has run for 3 seconds.
 */
package com.quaranix.messenger.android.io.network

import androidx.work.ListenableWorker.Result
import app.chat.storage.SessionPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import start.Driver
import start.HostRunner
import start.WorkerRun
import stubs.server.Backend

/** The periodic session check keeps a live session and signs the user out once the server ended it. */
@RunWith(HostRunner::class)
class SessionCheckWorkerJobTest {

    @Test
    fun sessionCheckKeepsALiveSessionAndSignsOutOfAnEndedOne() {
        val driver = Driver().launch()
        SignedIn.signIn(driver, "anna", "secret1")
        val session = GlobalContext.get().get<SessionPreferences>()
        assertTrue(session.isLoggedIn)

        assertEquals(Result.success(), WorkerRun.run(SessionCheckWorker::class.java))
        assertTrue(session.isLoggedIn)

        // Locks the shared store while removing every token entry that maps to the user, since the
        // stub server may read it at the same time.
        synchronized(Backend.store) { Backend.store.sessions.values.removeAll { it == "u-anna" } }
        assertEquals(Result.success(), WorkerRun.run(SessionCheckWorker::class.java))
        SignedIn.idle(3000)
        assertFalse(session.isLoggedIn)
    }
}

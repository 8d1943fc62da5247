package com.quaranix.messenger.android.io.network

import android.os.Looper
import app.chat.storage.SessionPreferences
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import start.Driver
import start.Screen

/**
 * Signs in through the onboarding screens as Driver.signIn does, but stays on the onboarding
 * screen once signed in: the background jobs need the session, not the Home screen.
 */
object SignedIn {
    fun signIn(driver: Driver, username: String, password: String, domain: String = "acme"): SessionPreferences {
        driver.fillSignIn(username, password, domain)
        Screen.find(driver.current!!.window.decorView, "loginButton")!!.performClick()
        val session = GlobalContext.get().get<SessionPreferences>()
        val until = System.currentTimeMillis() + 10_000
        while (!session.isLoggedIn && System.currentTimeMillis() < until) idle(100)
        idle(500)
        return session
    }

    /** Runs [block] on a worker thread, as the app's own database calls run, and waits for it. */
    fun <T> offMain(block: () -> T): T {
        val executor = java.util.concurrent.Executors.newSingleThreadExecutor()
        try {
            return executor.submit(java.util.concurrent.Callable(block)).get()
        } catch (e: java.util.concurrent.ExecutionException) {
            throw e.cause ?: e
        } finally {
            executor.shutdown()
        }
    }

    /** Runs the main looper for [millis] without following the screens that it starts. */
    fun idle(millis: Long) {
        val until = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (System.currentTimeMillis() < until)
    }
}

package com.quaranix.messenger.android.feature.settings.password

import android.os.Looper
import com.quaranix.messenger.android.feature.home.HomeActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import start.Driver
import start.HostRunner
import java.time.Duration

/**
 * A person sets an app passcode in the security settings and leaves the app from Home. Back after
 * more than ten idle minutes, the lock screen is in front, and the passcode opens Home.
 */
@RunWith(HostRunner::class)
class AppLockJobTest {

    @Test
    fun passcodeLocksTheAppAfterTheTimeOut() {
        val driver = Driver().launch()
        driver.signIn("anna", "secret1")
        driver.setPasscode("1357")
        // The passcode screen has closed and opened the security settings anew, now with the passcode on.
        assertTrue(driver.screen(), "#inputPin" !in driver.screen() && "#security_fragment_change_password" in driver.screen())
        repeat(3) { driver.back() }
        assertTrue(driver.screen(), driver.current is HomeActivity)

        // The person leaves the app; eleven minutes pass, then the person comes back to it.
        driver.leave()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(11))
        driver.comeBack()
        val lock = driver.screen()
        assertTrue(lock, driver.current is SecurityActivity && "#inputPin" in lock)
        assertTrue(lock, driver.type("inputPin", "0000"))
        assertTrue(driver.screen(), "#errorLabel \"Wrong passcode. 4 attempts left\"" in driver.screen())
        assertTrue(lock, driver.type("inputPin", "1357"))
        driver.until { driver.current is HomeActivity }
        assertTrue(driver.screen(), driver.current is HomeActivity)
    }
}

package com.quaranix.messenger.android.feature.settings.password

import android.app.KeyguardManager
import android.content.Context
import android.hardware.biometrics.BiometricManager
import android.os.Looper
import com.quaranix.messenger.android.feature.home.HomeActivity
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import start.Driver
import start.HostRunner
import java.time.Duration

/**
 * On a device with a screen lock and an enrolled fingerprint, a person sets an app passcode, turns on
 * biometric unlock and leaves the app. Back after the time-out, the fingerprint prompt opens Home.
 */
@RunWith(HostRunner::class)
class BiometricUnlockJobTest {

    @Test
    fun fingerprintUnlocksTheAppAfterTheTimeOut() {
        val context = RuntimeEnvironment.getApplication()
        Shadow.extract<ShadowBiometricManager>(context.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        shadowOf(context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).setIsDeviceSecure(true)

        val driver = Driver().launch()
        driver.signIn("anna", "secret1")
        driver.setPasscode("2468")
        // With the passcode set, the security settings open anew and offer the fingerprint.
        assertTrue(driver.screen(), driver.tap("fingerPrintSwitch"))
        repeat(3) { driver.back() }
        assertTrue(driver.screen(), driver.current is HomeActivity)

        driver.leave()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(11))
        driver.comeBack()
        assertTrue(driver.screen(), driver.current is SecurityActivity)
        assertNotNull(driver.screen(), ShadowBiometricPrompt.getCurrentPrompt())
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        driver.until { driver.current is HomeActivity }
        assertTrue(driver.screen(), driver.current is HomeActivity)
    }
}

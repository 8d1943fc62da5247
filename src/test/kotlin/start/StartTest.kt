package start

import com.quaranix.messenger.android.feature.onboard.OnBoardingActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The program's start with nobody signed in: MainActivity routes to the onboarding screen. */
@RunWith(HostRunner::class)
class StartTest {

    @Test
    fun launcherOpensOnboardingWhenNobodyIsSignedIn() {
        val driver = Driver().launch()
        val screen = driver.screen()
        assertTrue(screen, driver.current is OnBoardingActivity)
        assertTrue(screen, "#primaryButton" in screen)
    }
}

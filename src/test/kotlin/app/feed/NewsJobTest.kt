package app.feed

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import start.Driver
import start.HostRunner

/** Home's news tab lists the articles; a tap opens one. */
@RunWith(HostRunner::class)
@Config(qualifiers = "h2000dp")
class NewsJobTest {

    @Test
    fun userReadsTheNewsAndAnArticle() {
        val driver = Driver().launch()
        driver.signIn("anna", "secret1")
        driver.settle(2000)
        assertTrue(driver.screen(), driver.tap("News"))
        driver.settle(2000)
        assertTrue(driver.screen(), "Summer party on the roof" in driver.screen())
        assertTrue(driver.screen(), "Join us on Friday at five." in driver.screen())

        driver.tap("Summer party on the roof")
        driver.settle(2000)
        assertTrue(driver.screen(), "Summer party on the roof" in driver.screen())
    }
}

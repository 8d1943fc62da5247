package app.evtaria

import android.os.Looper
import com.quaranix.messenger.android.feature.search.SearchActivity
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import start.Driver
import start.HostRunner

/** The pages list's search finds the IT Service Desk page by a term; a category filter then narrows the results. */
@RunWith(HostRunner::class)
class PageSearchJobTest {

    /** Lets the typing pause pass (the search waits for 300 ms of quiet) and waits for the results. */
    private fun Driver.waitFor(condition: (String) -> Boolean): String {
        var screen = screen()
        val until = System.currentTimeMillis() + 15_000
        while (!condition(screen) && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
            settle(500)
            screen = screen()
        }
        return screen
    }

    @Test
    fun searchPagesAndFilterThem() {
        val driver = Driver().launch()
        driver.signIn("anna", "secret1")
        assertTrue(driver.screen(), driver.tap("More"))
        assertTrue(driver.screen(), driver.tap("menuNavigationPages"))
        driver.settle(2000)
        assertTrue(driver.screen(), driver.tap("detailScreenToolbarSearch"))
        driver.settle(1000)
        assertTrue(driver.screen(), driver.current is SearchActivity)

        assertTrue(driver.screen(), driver.type("searchInputField", "Desk"))
        var screen = driver.waitFor { "\"IT Service Desk\"" in it }
        assertTrue(screen, "#searchResultName \"IT Service Desk\"" in screen)
        assertFalse(screen, "\"Company News\"" in screen)

        // Only pages in the "Communication" category: the IT Service Desk is not one of them.
        assertTrue(screen, driver.tap("filters"))
        screen = driver.waitFor { "\"Communication\"" in it }
        assertTrue(screen, driver.tap("Communication"))
        assertTrue(driver.screen(), driver.tap("menuApplyFilters"))
        screen = driver.waitFor { "#searchInputField" in it && "\"IT Service Desk\"" !in it }
        assertTrue(screen, "#searchInputField \"Desk\"" in screen)
        assertTrue(screen, "\"Communication\"" in screen)
        assertFalse(screen, "\"IT Service Desk\"" in screen)
    }
}

package globalsearch

import android.view.View
import androidx.appcompat.widget.SearchView
import com.quaranix.esa.engage.android.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.Driver
import start.HostRunner
import start.Screen

/**
 * Home's search tab: Anna searches for "the", which one community (Running Club) and two timeline
 * posts hold; each group shows under its titled header with its count, and the communities filter
 * chip narrows the results to communities.
 */
@RunWith(HostRunner::class)
class GlobalSearchJobTest {

    @Test
    fun aSearchShowsWhatMatchesTheQueryAndAFilterNarrowsIt() {
        val driver = Driver().launch()
        driver.signIn("anna", "secret1")
        assertTrue(driver.screen(), driver.tap("homeBottomNavigationGlobalSearch"))
        // The toolbar shows the search tab's title, not the title of a tab made before it.
        assertTrue(driver.screen(), "#home_fragment_toolbar_title \"${driver.current!!.getString(R.string.global_search_title)}\"" in driver.screen())
        // Chats, shown again, takes its own title back.
        assertTrue(driver.screen(), driver.tap("homeBottomNavigationChannels"))
        assertTrue(driver.screen(), "#home_fragment_toolbar_title \"${driver.current!!.getString(R.string.tab_channels_title)}\"" in driver.screen())
        assertTrue(driver.screen(), driver.tap("homeBottomNavigationGlobalSearch"))
        assertTrue(driver.screen(), driver.tap("searchInputPlaceholder"))
        // The toolbar's search field takes the query; the keyboard's search key submits it.
        val field = Screen.find(driver.current!!.window.decorView, "search_src_text")
        assertTrue(driver.screen(), field != null)
        var view: View = field!!
        while (view !is SearchView) view = view.parent as View
        view.setQuery("the", true)
        val communities = driver.current!!.getString(R.string.global_search_chip_communities)
        val posts = driver.current!!.getString(R.string.global_search_chip_posts)
        val post = "\"The new office opens on Monday.\""
        waitFor(driver) { "\"$posts (2)\"" in it }
        var screen = driver.screen()
        assertTrue(screen, "\"$communities (1)\"" in screen)
        assertTrue(screen, "\"Running Club\"" in screen)
        assertTrue(screen, post in screen)

        // The chip of the communities type, one of those the results came in, filters by it.
        assertTrue(screen, driver.tap(communities))
        waitFor(driver) { post !in it && "\"Running Club\"" in it }
        screen = driver.screen()
        assertTrue(screen, "\"Running Club\"" in screen)
        assertFalse(screen, "\"Slides from today's meeting are in the file library.\"" in screen)
    }

    /** Settles until the screen meets [done], for at most 15 s (the search runs in the background). */
    private fun waitFor(driver: Driver, done: (String) -> Boolean) = driver.until { done(driver.screen()) }
}

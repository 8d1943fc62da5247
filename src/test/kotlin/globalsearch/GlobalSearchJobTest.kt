package globalsearch

import android.view.View
import androidx.appcompat.widget.SearchView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.Driver
import start.HostRunner
import start.Screen

/** Home's search tab: Anna searches for "club" and sees the communities that match. */
@RunWith(HostRunner::class)
class GlobalSearchJobTest {

    @Test
    fun aSearchShowsWhatMatchesTheQuery() {
        val driver = Driver().launch()
        driver.signIn("anna", "secret1")
        assertTrue(driver.screen(), driver.tap("homeBottomNavigationGlobalSearch"))
        assertTrue(driver.screen(), driver.tap("searchInputPlaceholder"))
        // The toolbar's search field takes the query; the keyboard's search key submits it.
        val field = Screen.find(driver.current!!.window.decorView, "search_src_text")
        assertTrue(driver.screen(), field != null)
        var view: View = field!!
        while (view !is SearchView) view = view.parent as View
        view.setQuery("club", true)
        driver.settle(3000)
        val screen = driver.screen()
        assertTrue(screen, "\"Running Club\"" in screen)
        assertTrue(screen, "\"Book Club\"" in screen)
    }
}

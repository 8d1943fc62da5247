package start

import android.view.View
import android.view.ViewGroup
import com.quaranix.messenger.android.feature.home.HomeActivity
import com.quaranix.messenger.android.feature.home.timeline.details.TimelineDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The ways in from the first screen on a phone of 360 by 740 dp, drawn as a device draws them, by touch: sign-in, Home's
 * tabs, a list's row and a bottom sheet. Every control on the way has a size, lies on the screen and takes its touch.
 */
@RunWith(HostRunner::class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhoneWalkTest {

    @Test
    fun everyControlOnTheWayInShowsAndTakesItsTouch() {
        val driver = Driver().launch()
        walk(driver, "primaryButton")
        walk(driver, "domain")
        driver.type("domain", "acme")
        walk(driver, "domainNextButton")
        driver.settle(3000)
        walk(driver, "userName")
        driver.type("userName", "anna")
        walk(driver, "password")
        driver.type("password", "secret1")
        walk(driver, "loginButton")
        driver.settle(5000)
        assertTrue(driver.screen(), driver.current is HomeActivity)
        for (tab in listOf("News", "Welcome", "Timeline", "Chats", "Search", "Colleagues", "More", "Home")) walk(driver, tab)
        // A list's row: the newest post opens its details; back, its bottom sheet of actions.
        walk(driver, "createdTextView")
        assertTrue(driver.screen(), driver.current is TimelineDetailsActivity)
        driver.back()
        walk(driver, "moreImageView")
        assertTrue(driver.screen(), driver.dialog() != null)
        faults += controls(driver.dialog()!!.window!!.decorView).map { "$it on ${driver.dialog()!!.javaClass.simpleName}" }
        assertEquals(emptyList<String>(), faults)
    }

    /** What [walk] found on the screens it passed. */
    private val faults = ArrayList<String>()

    /** Checks every control the screen in front shows, then touches [key]. */
    private fun walk(driver: Driver, key: String) {
        faults += controls(driver.current!!.window.decorView).map { "$it on ${driver.current!!.javaClass.simpleName} before $key" }
        driver.touch(key)
    }

    /** A fault for each visible control (a view that takes taps, or a field) of [root] that is 0 px or off the screen, but for rows a list scrolls to. */
    private fun controls(root: View, inList: Boolean = false): List<String> {
        if (root.visibility != View.VISIBLE) return emptyList()
        val name = if (root.id != View.NO_ID) runCatching { root.resources.getResourceEntryName(root.id) }.getOrDefault("") else ""
        val at = IntArray(2).also { root.getLocationInWindow(it) }
        val shown = at[0] + root.width > 0 && at[1] + root.height > 0 && at[0] < root.rootView.width && at[1] < root.rootView.height
        val faults = when {
            !root.isClickable || inList && !shown -> emptyList()
            root.width == 0 || root.height == 0 -> listOf("$name ${root.javaClass.simpleName} is 0 px")
            !inList && (at[0] < 0 || at[1] < 0 || at[0] + root.width > root.rootView.width || at[1] + root.height > root.rootView.height) -> listOf("$name ${root.javaClass.simpleName} is off the screen")
            else -> emptyList()
        }
        val list = inList || root is android.widget.ScrollView || root is androidx.core.widget.NestedScrollView || root is androidx.recyclerview.widget.RecyclerView || root is android.widget.HorizontalScrollView
        return faults + if (root is ViewGroup) (0 until root.childCount).flatMap { controls(root.getChildAt(it), list) } else emptyList()
    }
}

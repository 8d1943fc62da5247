package app.feed

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertTrue
import app.navigation2.FeatureManager
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import start.Driver
import start.HostRunner
import start.Screen
import stubs.server.Backend

/** Anna's landing page holds a widget of the articles suggested to her; it lists the news article Ben wrote. */
@RunWith(HostRunner::class)
@Config(qualifiers = "h2000dp")
class RecommendedArticlesJobTest {

    @Test
    fun theLandingPageRecommendsArticles() {
        // An editor has put a "suggested articles" widget on the landing page "Welcome" (in place of its others).
        @Suppress("UNCHECKED_CAST")
        val widgets = Backend.store.homepages.pages.first { it["id"] == "lp-welcome" }["widgets"] as MutableList<Map<String, Any?>>
        widgets.clear()
        widgets += mapOf("id" to "wg-suggested", "key" to "suggestedblogarticles", "settings" to mapOf(
            "_title" to "Recommended for you", "_articleCount" to 3, "_showTeaserText" to true, "_showTeaserImage" to false))

        // Home builds its tabs once, as it opens, and the sign-in fetches the features behind the landing page's tab
        // without waiting for them (first commit): she opens the app again once they are known.
        Driver().launch().apply { signIn("anna", "secret1"); until { GlobalContext.get().get<FeatureManager>().isLandingPagesEnabled } }.close()
        val driver = Driver().launch()
        driver.until { "Welcome" in driver.screen() }
        assertTrue(driver.screen(), driver.tap("Welcome"))
        driver.until { texts(driver, "recommendedBlogWidgetRecyclerView").any { it == "Summer party on the roof" } }
        val screen = driver.screen()
        assertTrue(screen, "Recommended for you" in screen)
        assertTrue(screen, "Summer party on the roof" in texts(driver, "recommendedBlogWidgetRecyclerView"))
    }

    /** The texts shown inside the view [id] of the screen in front. */
    private fun texts(driver: Driver, id: String): List<String> {
        val out = ArrayList<String>()
        fun walk(view: View) {
            if (view.visibility != View.VISIBLE) return
            (view as? TextView)?.text?.toString()?.let { out += it }
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        driver.current?.let { Screen.find(it.window.decorView, id) }?.let { walk(it) }
        return out
    }
}

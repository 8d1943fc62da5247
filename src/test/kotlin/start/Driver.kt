package start

import android.app.Activity
import android.app.Dialog
import android.os.SystemClock
import android.view.Menu
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import com.quaranix.esa.engage.android.R
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.app.NotificationManager
import android.content.Context
import com.quaranix.messenger.android.feature.main.MainActivity
import com.quaranix.messenger.android.io.firebase.CoyoFirebaseMessagingService
import org.robolectric.RuntimeEnvironment
import stubs.push.PushService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Drives the program as a person would: starts the launcher activity, follows every activity it
 * starts, and taps, types and goes back on whatever screen is in front.
 */
class Driver {
    private val stack = ArrayList<ActivityController<out Activity>>()

    val current: Activity? get() = stack.lastOrNull()?.get()

    val push = PushService(CoyoFirebaseMessagingService::class.java)

    /** The intents the screens sent to other apps (no component of this app), oldest first. */
    val outside = ArrayList<Intent>()

    fun launch(): Driver {
        push.issueToken()
        stack += Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).show()
        settle()
        return this
    }

    /** Runs the main looper, starts what the screens asked for and drops finished screens. */
    fun settle(millis: Long = 0) {
        val until = System.currentTimeMillis() + millis
        do {
            push.deliver()
            shadowOf(Looper.getMainLooper()).idle()
            var moved = true
            while (moved) {
                moved = false
                // Every screen each one started (startActivities starts several at once).
                for (controller in stack.toList()) for (next in generateSequence { shadowOf(controller.get()).nextStartedActivity }.toList()) {
                    // An intent for another app (browser, mail, dialer, picker) is left to the device.
                    if (next.component == null) {
                        outside += next
                        moved = true
                        continue
                    }
                    @Suppress("UNCHECKED_CAST")
                    val type = Class.forName(next.component!!.className) as Class<Activity>
                    stack += Robolectric.buildActivity(type, next).show()
                    moved = true
                }
                // A finished screen goes as on a device: paused, stopped and destroyed (what it does on leaving runs).
                stack.removeAll { (it.get().isFinishing && stack.size > 1).also { drop -> if (drop) it.close() } }
                shadowOf(Looper.getMainLooper()).idle()
            }
            if (millis > 0) Thread.sleep(50)
        } while (System.currentTimeMillis() < until)
    }

    /**
     * Creates the screen and, unless it finished while being created (a device then skips the rest of
     * its start, as for a trampoline), starts and shows it.
     */
    private fun <T : Activity> ActivityController<T>.show(): ActivityController<T> {
        create()
        if (!get().isFinishing) start().postCreate(null).resume().visible()
        return this
    }

    /** The screen in front, the dialog or bottom sheet showing over it and the last toast the app showed. */
    fun screen(): String = Screen.describe(current) + dialog()?.let { Screen.describe(it) }.orEmpty() +
        ShadowToast.getTextOfLatestToast()?.let { "-- last toast: \"$it\"\n" }.orEmpty()

    /** The dialog or bottom sheet showing in front of the screen, if any. */
    fun dialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && (it.ownerActivity ?: current) == current }

    /** The view [key] on the dialog in front where it holds one, else on the screen. */
    private fun find(key: String): View? =
        dialog()?.let { Screen.find(it.window!!.decorView, key) } ?: current?.let { Screen.find(it.window.decorView, key) }

    /** The person leaves the app with the home button: every screen of this run stops. */
    fun leave() {
        for (controller in stack.reversed()) runCatching { controller.pause().stop() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The person returns to the app left with [leave] (launcher or recent apps): the screen in front starts again. */
    fun comeBack() {
        stack.lastOrNull()?.restart()?.resume()
        settle()
    }

    fun tap(key: String): Boolean {
        val view = find(key) ?: return false
        return click(view)
    }

    /** Taps [view]; a label inside a clickable row or tab: the tap lands on the row. */
    fun click(target: android.view.View): Boolean {
        var view = target
        while (!view.isClickable && view.parent is android.view.View) view = view.parent as android.view.View
        view.performClick()
        settle()
        return true
    }

    fun type(key: String, text: String): Boolean {
        val view = find(key) as? EditText ?: return false
        view.setText(text)
        // Typing takes a moment: what the screen does a little after a change (a button swap) happens.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        settle()
        return true
    }

    /** The notifications the app shows, newest last. */
    fun notifications() = shadowOf(
        RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    ).allNotifications

    /** Opens a notification as a tap on it does. */
    fun open(index: Int) = start(shadowOf(notifications()[index].contentIntent).savedIntent)

    /** Starts the screen [intent] names, as the system does for a link another app (a browser) opens. */
    fun start(intent: Intent) {
        @Suppress("UNCHECKED_CAST")
        stack += Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
        settle()
    }

    /** Signs in through the onboarding screens: domain, then user name and password. */
    fun signIn(username: String, password: String, domain: String = "acme") {
        fillSignIn(username, password, domain)
        tap("loginButton")
        settle(5000)
    }

    /** Goes through the domain step and fills in the user name and password, short of signing in. */
    fun fillSignIn(username: String, password: String, domain: String = "acme") {
        tap("primaryButton")
        type("domain", domain)
        tap("domainNextButton")
        settle(3000)
        type("userName", username)
        type("password", password)
    }

    fun back() {
        current?.onBackPressed()
        settle()
    }

    /** Taps [key] on the dialog or bottom sheet in front, whose window is not the activity's. */
    fun tapInDialog(key: String): Boolean {
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() ?: return false
        return click(Screen.find(dialog.window!!.decorView, key) ?: return false)
    }

    /** Presses [key] and holds the finger there past the long-press timeout, as a person long-presses. */
    fun longPress(key: String): Boolean {
        val view = find(key) ?: return false
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val down = SystemClock.uptimeMillis()
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 500L))
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        settle()
        return true
    }

    /** Presses the keyboard's action key (search, done, go) on the field [key]. */
    fun submit(key: String): Boolean {
        val field = find(key) as? EditText ?: return false
        field.onEditorAction((field.imeOptions and EditorInfo.IME_MASK_ACTION).takeIf { it != 0 } ?: EditorInfo.IME_ACTION_DONE)
        settle()
        return true
    }

    /** Lets [millis] of the app's time pass, a tenth of a second at a time: its clock moves on with real time. */
    fun letPass(millis: Long) {
        repeat((millis / 100).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            settle(100)
        }
    }

    /** Picks the toolbar or overflow menu item of the screen in front whose id name or title is [key]. */
    fun menu(key: String): Boolean {
        val activity = current ?: return false
        val menus = listOfNotNull(shadowOf(activity).optionsMenu) + shownMenus(activity.window.decorView)
        for (menu in menus) for (item in (0 until menu.size()).map { menu.getItem(it) }) {
            val name = runCatching { activity.resources.getResourceEntryName(item.itemId) }.getOrNull()
            if (item.isVisible && (item.title?.toString() == key || name == key)) return menu.performIdentifierAction(item.itemId, 0).also { settle() }
        }
        return menu(key.toIntOrNull() ?: runCatching { R.id::class.java.getField(key).getInt(null) }.getOrNull() ?: return false)
    }

    /** The menus the toolbars and action modes of [view] show. */
    private fun shownMenus(view: View): List<Menu> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is androidx.appcompat.widget.ActionMenuView -> listOf(view.menu)
        view is ViewGroup -> (0 until view.childCount).flatMap { shownMenus(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Picks the toolbar menu item [id] of the screen in front. */
    fun menu(id: Int): Boolean {
        val picked = shadowOf(current ?: return false).clickMenuItem(id)
        settle()
        return picked
    }

    /** The open screen of [type], wherever it is in the stack (screens started together land in any order). */
    fun opened(type: Class<out Activity>): Activity? = stack.map { it.get() }.lastOrNull { type.isInstance(it) && !it.isFinishing }

    /** Closes every screen of this run, as leaving the app does, so that a new launch starts afresh. */
    fun close() {
        for (controller in stack.reversed()) runCatching { controller.pause().stop().destroy() }
        stack.clear()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps [key] inside the view [containerKey] (a list, a pane) where the same id stands elsewhere too. */
    fun tapIn(containerKey: String, key: String): Boolean {
        val container = current?.let { Screen.find(it.window.decorView, containerKey) } ?: return false
        return click(Screen.find(container, key) ?: return false)
    }

    /** Taps the list row (the item view of a RecyclerView) that shows [text], as a tap beside its links does. */
    fun tapRow(text: String): Boolean {
        var view = current?.let { Screen.find(it.window.decorView, text) } ?: return false
        while (view.parent !is androidx.recyclerview.widget.RecyclerView) view = view.parent as? android.view.View ?: return false
        view.performClick()
        settle()
        return true
    }

    /** Lets the app work, half a second at a time, until [done] holds or [seconds] have passed; whether it holds. */
    fun until(seconds: Int = 15, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < end) settle(500)
        return done()
    }

    /** Scrolls the list [listId] of the screen in front row by row until it shows [text], as a person looks for it. */
    fun scrollTo(listId: String, text: String): Boolean {
        val list = Screen.find(current?.window?.decorView ?: return false, listId) as? androidx.recyclerview.widget.RecyclerView ?: return false
        for (position in 0 until (list.adapter?.itemCount ?: 0)) {
            if (text in screen()) return true
            list.scrollToPosition(position)
            // The layout pass after a scroll waits for the next frame: the clock moves on to it.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            settle(200)
        }
        return text in screen()
    }
}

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
import android.net.Uri
import android.provider.MediaStore
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.core.content.FileProvider
import com.github.dhaval2404.imagepicker.ImagePicker
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.futures.SettableFuture
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import stubs.server.Backend
import java.io.File
import java.util.UUID
import java.util.concurrent.FutureTask
import kotlin.concurrent.thread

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

    /** Whether the person has left the app with [leave] and not come back. */
    private var away = false

    fun launch(): Driver {
        push.issueToken()
        // Robolectric's player plays nothing and knows no file: a file the app plays lasts 3 seconds, as a short recording does on a device.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider { org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(3000, 0) }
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
                // Every screen each one started (startActivities starts several at once), oldest first: Robolectric hands out the newest first.
                for (controller in stack.toList()) for (next in generateSequence { shadowOf(controller.get()).nextStartedActivity }.toList().asReversed()) {
                    // An intent for another app (browser, mail, dialer, picker) is left to the device.
                    if (next.component == null) {
                        outside += next
                        moved = true
                        continue
                    }
                    // CLEAR_TOP over a screen of the same kind closes the screens above it; with SINGLE_TOP that screen takes the intent.
                    val top = stack.lastOrNull { next.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0 && !it.get().isFinishing && it.get().javaClass.name == next.component!!.className }
                    stack.dropWhile { it !== top }.drop(1).forEach { it.get().finish() }
                    if (top != null && next.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0) { top.newIntent(next); moved = true; continue }
                    top?.get()?.finish()
                    @Suppress("UNCHECKED_CAST")
                    val type = Class.forName(next.component!!.className) as Class<Activity>
                    // A new task that clears the old one ends the old one's screens, as the system does.
                    val newTask = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    if (next.flags and newTask == newTask) stack.forEach { it.get().finish() }
                    stack += Robolectric.buildActivity(type, next).show()
                    moved = true
                }
                // A permission a screen asks for is granted, as the person allows it in the system's dialog (0 is PERMISSION_GRANTED).
                for (controller in stack.toList()) shadowOf(controller.get()).lastRequestedPermission?.takeIf { answered.add(it) }?.let {
                    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*it.requestedPermissions)
                    controller.get().onRequestPermissionsResult(it.requestCode, it.requestedPermissions, IntArray(it.requestedPermissions.size))
                    moved = true
                }
                // A finished screen goes as on a device: paused, stopped and destroyed (what it does on leaving runs).
                stack.removeAll { (it.get().isFinishing && stack.size > 1).also { drop -> if (drop) it.close() } }
                // The screen in front again (on the person's return, or once the one above it finished after a return) starts again.
                stack.lastOrNull()?.takeIf { !away && !it.get().isFinishing && (it.get() as? androidx.lifecycle.LifecycleOwner)?.lifecycle?.currentState == androidx.lifecycle.Lifecycle.State.CREATED }
                    ?.let { it.restart().resume(); moved = true }
                shadowOf(Looper.getMainLooper()).idle()
            }
            // Robolectric's microphone records nothing: a chat's recorder that records fills its output file, as a device's does.
            (current as? app.channel.ui.MessagesActivityBase)?.mediaRecorder?.let { shadowOf(it) }
                ?.takeIf { it.state == org.robolectric.shadows.ShadowMediaRecorder.STATE_RECORDING }
                ?.let { File(it.outputPath) }?.takeIf { it.length() == 0L }?.writeBytes(ByteArray(4096) { it.toByte() })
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

    /** The permission requests settle has answered. */
    private val answered = HashSet<org.robolectric.shadows.ShadowActivity.PermissionsRequest>()

    /** The dialog or bottom sheet showing in front of the screen, if any. */
    fun dialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && (it.ownerActivity ?: current) == current }

    /** The [index]th view [key] (from 1, as the screen prints them) on the dialog in front where it holds one, else on the screen. */
    fun find(key: String, index: Int = 1): View? =
        (dialog()?.let { Screen.findAll(it.window!!.decorView, key) }?.ifEmpty { null } ?: current?.let { Screen.findAll(it.window.decorView, key) })?.getOrNull(index - 1)

    /** The person leaves the app with the home button: every screen of this run stops. */
    fun leave() {
        away = true
        for (controller in stack.reversed()) runCatching { controller.pause().stop() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The person returns to the app left with [leave] (launcher or recent apps): the screen in front starts again. */
    fun comeBack() {
        away = false
        settle()
    }

    fun tap(key: String, index: Int = 1): Boolean {
        val view = find(key, index) ?: return false
        return click(view)
    }

    /**
     * Taps [view]; a label inside a clickable row or tab: the tap lands on the row, and on a row of a plain list
     * (a dialog's choices) the list takes it as a tap on that item. A disabled view takes no tap: false.
     */
    fun click(target: android.view.View): Boolean {
        var view = target
        while (!view.isClickable && view.parent is android.view.View && view.parent !is android.widget.AdapterView<*>) view = view.parent as android.view.View
        if (!view.isEnabled) return false
        (view.parent as? android.widget.AdapterView<*>)?.takeIf { !view.isClickable }
            ?.let { list -> list.getPositionForView(view).let { list.performItemClick(view, it, list.getItemIdAtPosition(it)) } }
            ?: view.performClick()
        settle()
        return true
    }

    fun type(key: String, text: String, index: Int = 1): Boolean {
        val view = find(key, index) as? EditText ?: return false
        view.setText(text)
        // Typing takes a moment: what the screen does a little after a change (a button swap, the comment
        // box's send button fading in over 130 ms after a 50 ms pause) happens.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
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

    /**
     * The device's back: the dialog or bottom sheet in front takes it first (a cancelable one closes), else the screen.
     * The press takes a moment, in which what it started (a sheet collapsing) plays out.
     */
    fun back() {
        dialog()?.onBackPressed() ?: current?.onBackPressed()
        letPass(300)
    }

    /** Turns the phone: the screen in front is made anew from the state it saved, as on a rotation. */
    fun rotate() {
        stack.last().recreate()
        settle()
    }

    /** Taps [key] on the dialog or bottom sheet in front, whose window is not the activity's. */
    fun tapInDialog(key: String): Boolean {
        return click(dialog()?.let { Screen.find(it.window!!.decorView, key) } ?: return false)
    }

    /**
     * Taps [key] with a finger, as a person does on the phone's screen: the touch lands on the middle of the view and goes
     * to whatever takes it there. Fails where the view is 0 px, off the screen, or the touch reaches another view.
     */
    fun touch(key: String, index: Int = 1) {
        val view = find(key, index) ?: throw AssertionError("no $key on\n${screen()}")
        val target = generateSequence(view) { if (it.isClickable) null else it.parent as? View }.last()
        val (x, y) = middle(view)
        if (view.width == 0 || view.height == 0) throw AssertionError("$key is 0 px on\n${screen()}")
        if (x < 0 || y < 0 || x >= view.rootView.width || y >= view.rootView.height) throw AssertionError("$key is off the screen at ($x, $y) on\n${screen()}")
        // A finger rests a moment: a row in a list shows itself pressed only after the tap timeout.
        val reached = press(view, ViewConfiguration.getTapTimeout() + 20L) { target.isPressed }
        if (!reached) throw AssertionError("the touch on $key at ($x, $y) does not reach it on\n${screen()}")
        settle()
    }

    /** Presses [key] and holds the finger there past the long-press timeout, as a person long-presses; a disabled view takes none: false. */
    fun longPress(key: String, index: Int = 1): Boolean {
        val view = find(key, index) ?: return false
        if (!generateSequence(view) { if (it.isClickable || it.isLongClickable) null else it.parent as? View }.last().isEnabled) return false
        press(view, ViewConfiguration.getLongPressTimeout() + 500L) {}
        settle()
        return true
    }

    /** The middle of [view] in its window, where a finger lands on it. */
    private fun middle(view: View): Pair<Float, Float> {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        return at[0] + view.width / 2f to at[1] + view.height / 2f
    }

    /** Puts a finger on the middle of [view] for [millis] of the app's time, then lifts it; what [held] found while it rested there. */
    private fun <T> press(view: View, millis: Long, held: () -> T): T {
        val (x, y) = middle(view)
        val down = SystemClock.uptimeMillis()
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis))
        val found = held()
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        return found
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
        val container = find(containerKey) ?: return false
        return click(Screen.find(container, key) ?: return false)
    }

    /** Taps the list row (the item view of a RecyclerView) that shows [text], as a tap beside its links does. */
    fun tapRow(text: String): Boolean {
        var view = find(text) ?: return false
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
        val list = find(listId) as? androidx.recyclerview.widget.RecyclerView ?: return false
        // A list that loads its next page near its end grows while it scrolls: its count is read at each row.
        var position = 0
        while (position < (list.adapter?.itemCount ?: 0)) {
            if (text in screen()) return true
            list.scrollToPosition(position++)
            // The layout pass after a scroll waits for the next frame: the clock moves on to it.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            settle(200)
        }
        return text in screen()
    }

    /** Hands [intent] to the app as another app (a browser, a share sheet) does: the system starts the app's screen that takes it. */
    fun deliver(intent: Intent): Boolean {
        val app = RuntimeEnvironment.getApplication()
        val target = app.packageManager.resolveActivity(intent, 0) ?: return false
        start(intent.setClassName(app, target.activityInfo.name))
        return true
    }

    /** The file at [path] as another app offers it: a copy in the app's cache, handed over as content; null without such a file. */
    fun offered(path: String): Uri? {
        return copied(path)?.let(::provided)
    }

    private fun provided(file: File): Uri {
        val app = RuntimeEnvironment.getApplication()
        return FileProvider.getUriForFile(app, "${app.packageName}.fileprovider", file)
    }

    private fun copied(path: String): File? =
        File(path).takeIf { it.isFile }?.copyTo(File(RuntimeEnvironment.getApplication().cacheDir, File(path).name), overwrite = true)

    /** Answers the picker or camera that the screen in front started last with the file at [path], as the person picks or takes it there. */
    fun pick(path: String): Boolean {
        val asked = outside.lastOrNull() ?: return false
        val copy = copied(path) ?: return false
        // A camera writes where the app asked it to and answers with no data; the image picker library
        // hands back a file of its own; another picker answers with the file as content.
        val output = asked.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)
        output?.let { RuntimeEnvironment.getApplication().contentResolver.openOutputStream(it)!!.use { copy.inputStream().copyTo(it) } }
        val answer = when {
            output != null -> Intent()
            asked.hasExtra(ImagePicker.EXTRA_MAX_SIZE_KB) -> Intent().setData(Uri.fromFile(copy))
            else -> Intent().setData(provided(copy))
        }
        if (runCatching { shadowOf(current!!).receiveResult(asked, Activity.RESULT_OK, answer) }.isFailure) return false
        outside.remove(asked)
        settle()
        return true
    }

    /** [username] posts [text] in the channel named [channel] (for a one-to-one chat, the other person's first name) from a device of their own. */
    fun say(username: String, channel: String, text: String): Boolean {
        val store = Backend.store
        val (user, id) = synchronized(store) {
            val user = store.userByLogin(username) ?: return false
            user to (store.channels.values.firstOrNull { user.id in it.members && (it.name == channel || it.id == channel ||
                it.type == "SINGLE" && it.members.any { m -> store.users[m]?.fields?.get("firstname") == channel }) }?.id ?: return false)
        }
        SocketUser(username, user.password).apply { post(id, text) }.close()
        settle(1000)
        return true
    }

    /** Runs the work the app has enqueued with WorkManager, each piece as the scheduler does once it is due; what each returned. */
    fun work(): List<String> {
        val app = RuntimeEnvironment.getApplication()
        // WorkManager's database refuses the main thread.
        val specs = FutureTask { WorkManagerImpl.getInstance(app).workDatabase.workSpecDao().getAllEligibleWorkSpecsForScheduling(100) }
            .also { Thread(it).start() }.get()
        return specs.map { spec ->
            val result = WorkerRun.run(Class.forName(spec.workerClassName).asSubclass(ListenableWorker::class.java), spec.input)
            settle()
            "${spec.workerClassName.substringAfterLast('.')}: $result"
        }
    }

    /**
     * Does on the web page in front, which Robolectric does not draw, what the person does there:
     * `login <user> <password>` on the sign-on provider's page, which sends the browser on to the app's
     * callback link; `accept` or `decline` on the terms page, whose requests the page's client watches.
     */
    fun page(what: String): Boolean {
        val web = current?.window?.decorView?.let { webViewIn(it) } ?: return false
        val loaded = shadowOf(web).lastLoadedUrl ?: return false
        val words = what.split(' ')
        val http = OkHttpClient.Builder().followRedirects(false).build()
        if (words[0] == "login" && words.size == 3) {
            val page = http.newCall(Request.Builder().url(loaded)
                .post(FormBody.Builder().add("username", words[1]).add("password", words[2]).build()).build()).execute()
            return deliver(Intent(Intent.ACTION_VIEW, Uri.parse(page.header("Location") ?: return false)).addCategory(Intent.CATEGORY_BROWSABLE))
        }
        if (words[0] != "accept" && words[0] != "decline") return false
        val address = "https://${Uri.parse(loaded).host}/web/terms/${words[0]}"
        val cookie = CookieManager.getInstance().getCookie(address).orEmpty()
        http.newCall(Request.Builder().url(address).header("Cookie", cookie).put(ByteArray(0).toRequestBody()).build()).execute().close()
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(address)
            override fun isForMainFrame() = false
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "PUT"
            override fun getRequestHeaders() = mapOf("Cookie" to cookie)
        }
        // The WebView asks its client about each request on a thread of its own.
        thread { shadowOf(web).webViewClient.shouldInterceptRequest(web, request) }.join()
        settle(2000)
        return true
    }

    private fun webViewIn(view: android.view.View): WebView? =
        view as? WebView ?: (view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webViewIn(group.getChildAt(it)) } }
}

/**
 * Plays the device's scheduler for one run of a worker: the app's WorkManager builds the worker
 * with its own WorkerFactory, and the main looper runs while the work is under way.
 */
object WorkerRun {
    fun run(worker: Class<out ListenableWorker>, input: Data = Data.EMPTY): ListenableWorker.Result {
        val context = RuntimeEnvironment.getApplication()
        val workManager = WorkManagerImpl.getInstance(context)
        val done = SettableFuture.create<Void>()
        done.set(null)
        val parameters = WorkerParameters(
            UUID.randomUUID(), input, listOf(worker.name), WorkerParameters.RuntimeExtras(), 0, 0,
            { it.run() }, workManager.workTaskExecutor, workManager.configuration.workerFactory,
            { _, _, _ -> done }, { _, _, _ -> done }
        )
        val instance = workManager.configuration.workerFactory
            .createWorkerWithDefaultFallback(context, worker.name, parameters)!!
        val future = instance.startWork()
        val until = System.currentTimeMillis() + 20_000
        while (!future.isDone && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return future.get()
    }
}

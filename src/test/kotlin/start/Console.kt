package start

import android.content.Intent
import android.net.Uri
import java.net.URLConnection
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import stubs.server.Backend

/**
 * The README's start command: the program under Robolectric against the backend stand-in, used
 * from the terminal. Commands: tap <id|text> [n], type <id|text> [n] <text>, back, wait [seconds],
 * notifications, open <n>, menu <id|title>, long <id|text> [n], scroll <list id> <text>, submit <id>, show, quit;
 * n picks the nth of the views that share the id or text, as the screen prints them. A disabled view takes no tap.
 * leave, return: the app goes to the background (home button) and comes back.
 * Other apps and people: link <url>, share <text>, share-file <path>, pick <path>, as <user> say <channel> <text>,
 * page login <user> <password> | accept | decline, work, set <setting> true|false.
 */
@RunWith(HostRunner::class)
class Console {

    @Test
    fun run() {
        val driver = Driver().launch()
        println(driver.screen())
        while (true) {
            print("> ")
            System.out.flush()
            val line = readLine()?.trim() ?: break
            val words = line.split(' ', limit = 3)
            when (words[0]) {
                "quit", "exit" -> break
                "tap" -> nth(driver, words.drop(1).joinToString(" ")).let { (key, n) -> if (!driver.tap(key, n)) println(missing(driver, key, n)) }
                "type" -> {
                    // type <id|text> <n> <text>: a number before the text picks one of the fields, where several share the id or text.
                    val rest = words.getOrNull(2).orEmpty()
                    val n = rest.substringBefore(' ').toIntOrNull()?.takeIf { ' ' in rest && driver.find(words[1], 2) != null }
                    if (words.size < 3 || !driver.type(words[1], if (n != null) rest.substringAfter(' ') else rest, n ?: 1)) println("no such field")
                }
                "back" -> driver.back()
                "notifications" -> driver.notifications().forEachIndexed { i, n ->
                    println("$i: ${n.extras.getCharSequence("android.title")} - ${n.extras.getCharSequence("android.text")}")
                }
                "open" -> words.getOrNull(1)?.toIntOrNull()?.takeIf { it in driver.notifications().indices }
                    ?.let { driver.open(it) } ?: println("no such notification")
                "wait" -> driver.letPass((words.getOrNull(1)?.toDoubleOrNull() ?: 1.0).times(1000).toLong())
                "menu" -> if (!driver.menu(words.drop(1).joinToString(" "))) println("no such menu item")
                "long" -> nth(driver, words.drop(1).joinToString(" ")).let { (key, n) -> if (!driver.longPress(key, n)) println(missing(driver, key, n)) }
                "leave" -> driver.leave()
                "return" -> driver.comeBack()
                "scroll" -> if (words.size < 3 || !driver.scrollTo(words[1], words[2])) println("not in the list")
                "submit" -> if (words.size < 2 || !driver.submit(words[1])) println("no such field")
                "link" -> if (!driver.deliver(Intent(Intent.ACTION_VIEW, Uri.parse(line.substringAfter(' '))).addCategory(Intent.CATEGORY_BROWSABLE))) println("no app takes it")
                "share" -> driver.deliver(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, line.substringAfter(' ', "")))
                "share-file" -> driver.offered(line.substringAfter(' '))?.let { driver.deliver(Intent(Intent.ACTION_SEND)
                    .setType(URLConnection.guessContentTypeFromName(it.path) ?: "application/octet-stream").putExtra(Intent.EXTRA_STREAM, it)) } ?: println("no such file")
                "pick" -> if (!driver.pick(line.substringAfter(' '))) println("nothing asks for a file")
                "as" -> words.getOrNull(2)?.split(' ', limit = 3)?.takeIf { it.size == 3 && it[0] == "say" && driver.say(words[1], it[1], it[2]) } ?: println("as <user> say <channel> <text>")
                "work" -> driver.work().forEach(::println)
                "page" -> if (!driver.page(line.substringAfter(' '))) println("no page takes that: page login <user> <password>, page accept, page decline")
                "set" -> runCatching { Backend.Settings.javaClass.getMethod("set" + words[1].replaceFirstChar(Char::uppercase), Boolean::class.java).invoke(Backend.Settings, words[2].toBoolean()) }
                    .onFailure { println("set forcedUpdate|maintenance|termsAccepted|termsRequired|temporaryPassword|analytics true|false") }
                "show", "" -> {}
                else -> println("commands: tap <id|text> [n], type <id|text> [n] <text>, back, wait [s], notifications, open <n>, menu <id|title>, long <id|text> [n], scroll <list id> <text>, submit <id>,\n  leave, return, show, quit, link <url>, share <text>, share-file <path>, pick <path>, as <user> say <channel> <text>, page <what>, work, set <setting> <value>")
            }
            println(driver.screen())
        }
    }

    /** The key and index of "<id|text> [n]": a last word that is a number picks the nth view, unless the whole text names a view. */
    private fun nth(driver: Driver, target: String): Pair<String, Int> {
        val n = target.substringAfterLast(' ', "").toIntOrNull()
        return if (n != null && driver.find(target) == null) target.substringBeforeLast(' ') to n else target to 1
    }

    private fun missing(driver: Driver, key: String, n: Int) = if (driver.find(key, n) == null) "no such view" else "disabled"

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            Backend.start()
            System.setProperty("robolectric.usePreinstrumentedJars", "false")
            val result = JUnitCore.runClasses(Console::class.java)
            result.failures.forEach { println(it.trace) }
            // The program ends at once: the stand-in's server goes with this JVM, whatever its connections wait for.
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }
    }
}

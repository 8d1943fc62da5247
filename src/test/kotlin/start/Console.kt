package start

import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import stubs.server.Backend

/**
 * The README's start command: the program under Robolectric against the backend stand-in, used
 * from the terminal. Commands: tap <id|text>, type <id|text> <text>, back, wait [seconds],
 * notifications, open <n>, menu <id|title>, long <id|text>, scroll <list id> <text>, submit <id>, show, quit.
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
                "tap" -> if (!driver.tap(words.drop(1).joinToString(" "))) println("no such view")
                "type" -> if (words.size < 3 || !driver.type(words[1], words[2])) println("no such field")
                "back" -> driver.back()
                "notifications" -> driver.notifications().forEachIndexed { i, n ->
                    println("$i: ${n.extras.getCharSequence("android.title")} - ${n.extras.getCharSequence("android.text")}")
                }
                "open" -> words.getOrNull(1)?.toIntOrNull()?.takeIf { it in driver.notifications().indices }
                    ?.let { driver.open(it) } ?: println("no such notification")
                "wait" -> driver.letPass((words.getOrNull(1)?.toDoubleOrNull() ?: 1.0).times(1000).toLong())
                "menu" -> if (!driver.menu(words.drop(1).joinToString(" "))) println("no such menu item")
                "long" -> if (!driver.longPress(words.drop(1).joinToString(" "))) println("no such view")
                "scroll" -> if (words.size < 3 || !driver.scrollTo(words[1], words[2])) println("not in the list")
                "submit" -> if (words.size < 2 || !driver.submit(words[1])) println("no such field")
                "show", "" -> {}
                else -> println("commands: tap <id|text>, type <id|text> <text>, back, wait [s], notifications, open <n>, menu <id|title>, long <id|text>, scroll <list id> <text>, submit <id>, show, quit")
            }
            println(driver.screen())
        }
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            Backend.start()
            System.setProperty("robolectric.usePreinstrumentedJars", "false")
            val result = JUnitCore.runClasses(Console::class.java)
            result.failures.forEach { println(it.trace) }
            // The stand-in may give up waiting for its open connections to close; the program ends all the same.
            runCatching { Backend.stop() }
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }
    }
}

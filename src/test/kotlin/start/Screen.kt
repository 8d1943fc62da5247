package start

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** Prints what an activity shows: each visible view with its id, text and enabled state. */
object Screen {

    fun describe(activity: Activity?): String {
        if (activity == null) return "(no activity)"
        val out = StringBuilder("== ${activity.javaClass.simpleName} ==\n")
        walk(activity.window.decorView, 0, out)
        return out.toString()
    }

    /** Prints the dialog or bottom sheet in front of the screen. */
    fun describe(dialog: android.app.Dialog): String {
        val out = StringBuilder("== ${dialog.javaClass.simpleName} (in front) ==\n")
        walk(dialog.window!!.decorView, 0, out)
        return out.toString()
    }

    private fun walk(view: View, depth: Int, out: StringBuilder) {
        if (view.visibility != View.VISIBLE) return
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.let { it.text?.toString().orEmpty().ifEmpty { it.hint?.let { h -> "hint: $h" } } }
            // Robolectric draws no web page: a WebView shows the address it loaded.
            ?: (view as? android.webkit.WebView)?.let { "page: " + org.robolectric.Shadows.shadowOf(it).lastLoadedUrl }
        if (id != null || !text.isNullOrEmpty()) {
            out.append("  ".repeat(depth)).append(view.javaClass.simpleName)
            if (id != null) out.append(" #").append(id)
            if (!text.isNullOrEmpty()) out.append(" \"").append(text).append('"')
            if (!view.isEnabled) out.append(" (disabled)")
            out.append('\n')
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i), depth + 1, out)
    }

    /** The visible view whose id name or text is [key]. */
    fun find(root: View, key: String): View? {
        if (root.visibility != View.VISIBLE) return null
        val id = if (root.id != View.NO_ID) runCatching { root.resources.getResourceEntryName(root.id) }.getOrNull() else null
        if (id == key || (root as? TextView)?.text?.toString() == key) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), key)?.let { return it }
        return null
    }
}

package start

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/**
 * Prints what an activity shows: each visible view with its id, text and enabled state, then whether it is
 * checked, selected or activated and a progress bar's value.
 */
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

    /** [said]: the states a printed view above said of itself, which still hold here. */
    private fun walk(view: View, depth: Int, out: StringBuilder, said: Set<String> = emptySet()) {
        if (view.visibility != View.VISIBLE) return
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.let { it.text?.toString().orEmpty().ifEmpty { it.hint?.let { h -> "hint: $h" } } }
            // Robolectric draws no web page: a WebView shows the address it loaded.
            ?: (view as? android.webkit.WebView)?.let { "page: " + org.robolectric.Shadows.shadowOf(it).lastLoadedUrl }
        // A row passes its selection to what it holds: the nearest printed view says so, not each one in it.
        val held = listOfNotNull(" (selected)".takeIf { view.isSelected }, " (activated)".takeIf { view.isActivated })
        val printed = id != null || !text.isNullOrEmpty()
        if (printed) {
            out.append("  ".repeat(depth)).append(view.javaClass.simpleName)
            if (id != null) out.append(" #").append(id)
            if (!text.isNullOrEmpty()) out.append(" \"").append(text).append('"')
            if (!view.isEnabled) out.append(" (disabled)")
            if (view is android.widget.CompoundButton) out.append(if (view.isChecked) " (checked)" else " (not checked)")
            else if ((view as? android.widget.Checkable)?.isChecked == true) out.append(" (checked)")
            held.filter { it !in said }.forEach { out.append(it) }
            if (view is android.widget.ProgressBar && !view.isIndeterminate) out.append(" (${view.progress} of ${view.max})")
            if ((view as? androidx.swiperefreshlayout.widget.SwipeRefreshLayout)?.isRefreshing == true) out.append(" (refreshing)")
            out.append('\n')
        }
        val next = if (printed) held.toSet() else said.intersect(held.toSet())
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i), depth + 1, out, next)
    }

    /** The visible views whose id name or text is [key], in the order [describe] prints them. */
    fun findAll(root: View, key: String): List<View> {
        if (root.visibility != View.VISIBLE) return emptyList()
        val id = if (root.id != View.NO_ID) runCatching { root.resources.getResourceEntryName(root.id) }.getOrNull() else null
        val here = listOf(root).takeIf { id == key || (root as? TextView)?.text?.toString() == key }.orEmpty()
        return here + if (root is ViewGroup) (0 until root.childCount).flatMap { findAll(root.getChildAt(it), key) } else emptyList()
    }

    /** The visible view whose id name or text is [key]. */
    fun find(root: View, key: String): View? = findAll(root, key).firstOrNull()
}

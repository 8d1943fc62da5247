package app.communities

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import start.Driver
import start.Screen

/**
 * Taps [key] (an id name or a text) inside the list row that shows [rowText]: the row is the
 * nearest parent of that text which holds [key]. For lists whose rows all carry the same buttons.
 */
fun Driver.tapInRow(rowText: String, key: String): Boolean {
    return click(findInRow(rowText, key) ?: return false)
}

/** Whether the list row that shows [rowText] shows [key] (an id name or a text) too. */
fun Driver.rowShows(rowText: String, key: String): Boolean = findInRow(rowText, key) != null

private fun Driver.findInRow(rowText: String, key: String): View? {
    val root = current?.window?.decorView ?: return null
    var row: View? = findText(root, rowText) ?: return null
    while (row != null) {
        Screen.find(row, key)?.let { return it }
        row = row.parent as? View
    }
    return null
}

private fun findText(view: View, text: String): View? {
    if (view.visibility != View.VISIBLE) return null
    if ((view as? TextView)?.text?.toString() == text) return view
    if (view is ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
    return null
}

/*
 * Applies LiveData values to one of two targets, chosen by which constructor set kind: either the
 * search fragment's start-search text and view, or a settings item's warning text.
 */
package globalsearch

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import app.ui3.toVisibility
import com.quaranix.esa.engage.android.R

/** Shared observer: kind 0 updates the global search fragment, kind 1 updates a settings item view. */
class ViewStateObserver : Observer<Any?> {
    val kind: Int
    val target: Any
    val visible: Boolean

    constructor(target: View, visible: Boolean) {
        kind = 1
        this.target = target
        this.visible = visible
    }

    constructor(target: GlobalSearchFragment, visible: Boolean) {
        kind = 0
        this.target = target
        this.visible = visible
    }

    /**
     * visible has opposite effects in the two branches: in the fragment branch, true shows the
     * start view, while in the settings branch, true hides the warning.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val fragment = target as GlobalSearchFragment
                // This branch requires a non-null GlobalSearchTranslations value, whereas the
                // settings branch accepts a null string.
                fragment.binding.startSearchText.text =
                    (value as GlobalSearchViewModel.GlobalSearchTranslations).startSearch
                fragment.binding.startSearchView.visibility = visible.toVisibility()
            }
            else -> {
                val view = (target as View).findViewById<TextView>(R.id.settingsItemWarning)
                view.visibility = if (!visible) View.VISIBLE else View.GONE
                view.text = value as String?
            }
        }
    }
}

/*
 * Orders items by title, falling back to name and then to an empty string, using the supplied
 * string comparator.
 */
package widget.repository

import com.quaranix.messenger.android.io.model.receive.WidgetAppResponse

class TitleComparator<T>(private val comparator: Comparator<String>) : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return comparator.compare(
            (a as WidgetAppResponse).title ?: (a.name ?: ""),
            (b as WidgetAppResponse).title ?: (b.name ?: "")
        )
    }
}

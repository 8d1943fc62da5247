/*
 * Orders GlobalSearchType values by ascending index, so a lower index sorts first.
 */
package globalsearch

import app.search.model.GlobalSearchType

class EntityTypeComparator : Comparator<GlobalSearchType> {
    override fun compare(
        left: GlobalSearchType,
        right: GlobalSearchType
    ): Int {
        return compareValues(left.index, right.index)
    }
}

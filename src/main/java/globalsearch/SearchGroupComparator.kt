/*
 * Orders grouped results by their search type index, with a null index sorting first. Non-grouped
 * elements fail the cast.
 */
package globalsearch

import app.search.model.GlobalSearchGroupedUiModel

class SearchGroupComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int = compareValues(
        (o1 as GlobalSearchGroupedUiModel).searchType?.index,
        (o2 as GlobalSearchGroupedUiModel).searchType?.index
    )
}

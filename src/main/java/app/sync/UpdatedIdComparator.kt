package app.sync

import app.model.Channel

class UpdatedIdComparator<T> : Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int {
        // Arguments swapped for descending order by updated; null counts as 0, and a non-Channel
        // item throws ClassCastException.
        return compareValues((o2 as Channel).updated ?: 0L, (o1 as Channel).updated ?: 0L)
    }

}

package app.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter

/**
 * Flow helpers.
 */
object FlowUtils {
    /**
     * Only the values the predicate accepts pass on.
     */
    fun <T> filterWith(flow: Flow<T>, predicate: suspend (T) -> Boolean): Flow<T> = flow.filter(predicate)
}

package app.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter

/**
 * Passes on only the values the predicate accepts; callers use it to leave out loading states.
 */
fun <T> Flow<T>.filterOut(predicate: suspend (T) -> Boolean): Flow<T> = filter(predicate)

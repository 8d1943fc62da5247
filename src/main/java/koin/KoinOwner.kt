/*
 * Gives implementers the global Koin instance, and throws if Koin has not started.
 */
package koin

import org.koin.core.Koin
import org.koin.core.context.GlobalContext

interface KoinOwner {
    fun getKoin(): Koin =
        GlobalContext.getOrNull() ?: throw IllegalStateException("KoinApplication has not been started")
}

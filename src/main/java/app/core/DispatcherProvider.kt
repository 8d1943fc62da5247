package app.core

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * DispatcherProvider is a utility class that integrates with Kotlin Coroutines to provide different
 * [CoroutineDispatcher]s based on the necessity of execution context.
 *
 * CoroutineDispatchers determine what thread or threads the corresponding coroutine uses for its execution.
 *
 * This provider lazily holds three dispatchers:
 * 1. Main dispatcher, for operations that interact with the UI.
 * 2. Default dispatcher, for CPU-intensive tasks (not exposed).
 * 3. IO dispatcher for disk or network IO tasks.
 */
open class DispatcherProvider {
    /**
     * Lazy so the main dispatcher is resolved only on first use, which keeps the class usable
     * where no main looper exists.
     */
    private val mainDispatcher = lazy { Dispatchers.Main }
    private val defaultDispatcher = lazy { Dispatchers.Default }
    private val ioDispatcher = lazy { Dispatchers.IO }

    /**
     * Open so subclasses can substitute dispatchers, for example a single test dispatcher.
     */
    open fun getIoDispatcher(): CoroutineDispatcher {
        return ioDispatcher.value
    }

    open fun getMainDispatcher(): CoroutineDispatcher {
        return mainDispatcher.value
    }
}

/*
 * A data-free coroutine context element whose companion object serves as its key.
 */
package app.viewmodel.callbacks

import kotlin.coroutines.CoroutineContext

class ContextElement : CoroutineContext.Element {
    override val key: CoroutineContext.Key<ContextElement>
        get() = Key

    /**
     * The companion as key lets code look the element up with context[ContextElement].
     */
    companion object Key : CoroutineContext.Key<ContextElement>
}

/*
 * Resumes WidgetRepositoryImpl.fetchWikiArticle after a suspension. invokeSuspend saves the
 * Result, flags the label, then re-enters the method with a null argument and this object, which
 * holds its saved state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package widget.repository

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class FetchWikiArticleContinuation(
    @JvmField val repository: WidgetRepositoryImpl,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField var firstSpill: Any? = null
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sign bit marks a resumption of an already started call
        this.label = this.label or Integer.MIN_VALUE
        return repository.fetchWikiArticle(null, this)
    }
}

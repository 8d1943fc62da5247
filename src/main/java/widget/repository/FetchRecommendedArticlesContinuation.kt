/*
 * Resumes WidgetRepositoryImpl.fetchRecommendedArticlesFromWidget after a suspension.
 * invokeSuspend stores the incoming Result and flags the label, then calls that method again with
 * a null first argument and this object, whose fields carry the saved state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package widget.repository

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class FetchRecommendedArticlesContinuation(
    @JvmField val repository: WidgetRepositoryImpl,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    /**
     * Slot for one value saved across a suspension point of the repository call.
     */
    @JvmField var firstSpill: Any? = null
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sign bit marks a resumption of an already started call
        this.label = this.label or Integer.MIN_VALUE
        return repository.fetchRecommendedArticlesFromWidget(null, this)
    }
}

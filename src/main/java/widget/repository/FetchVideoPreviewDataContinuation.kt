/*
 * Resumes WidgetRepositoryImpl.fetchVideoPreviewData after a suspension. invokeSuspend records the
 * delivered Result and flags the label, then calls the method again with a null first argument and
 * this object, whose fields hold the saved state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package widget.repository

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class FetchVideoPreviewDataContinuation(
    @JvmField val repository: WidgetRepositoryImpl,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField var firstSpill: Any? = null
    /**
     * Two spill slots let the resumed call keep two values alive across a suspension.
     */
    @JvmField var secondSpill: Any? = null
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sign bit marks a resumption of an already started call
        this.label = this.label or Integer.MIN_VALUE
        return repository.fetchVideoPreviewData(null, this)
    }
}

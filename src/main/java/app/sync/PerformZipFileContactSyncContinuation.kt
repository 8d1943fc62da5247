/*
 * On resumption it stores the incoming value in result and sets the sign bit of stateLabel. It
 * then re-enters ModelSyncer.performZipFileContactSyncAsync with itself. zipFile and syncMarker
 * hold values kept across suspension.
 */
package app.sync

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class PerformZipFileContactSyncContinuation(
  private val modelSyncer: ModelSyncer,
  completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
  var zipFile: Any? = null

  var syncMarker: Any? = null

  var result: Any? = null

  var stateLabel: Int = 0

  override fun invokeSuspend(obj: Any?): Any? {
    this.result = obj
    this.stateLabel = stateLabel or Integer.MIN_VALUE
    return ModelSyncer.performZipFileContactSyncAsync(modelSyncer, this)
  }
}

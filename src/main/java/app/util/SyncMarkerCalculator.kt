package app.util

import app.sync.Updatable

/**
 * The new sync marker (lowest and highest updated id) after a sync brought new items: the stored
 * bounds widened to cover them (`messages`), see ViewUtils.computeLongRange.
 */
object SyncMarkerCalculator {
    fun <T : Updatable> calculate(minMarker: Long?, oldMaxMarker: Long?, messages: List<T>, isFullSync: Boolean): Pair<Long, Long> =
        ViewUtils.computeLongRange(minMarker, oldMaxMarker, messages, isFullSync)
}

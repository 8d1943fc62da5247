/*
 * Runs the syncer's storage cleanup once from a suspending context.
 */
package app.sync

class RunStorageCleanupCoroutine(
    private val syncer: ModelSyncer
) {
    suspend fun execute() {
        syncer.storageCleanup.run()
    }
}

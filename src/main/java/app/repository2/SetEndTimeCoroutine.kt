package app.repository2

class SetEndTimeCoroutine(
    private val repository: SyncRepository,
    private val endTime: Long
) {
    /**
     * Hands endTime to closeOpenEvent and returns whatever the DAO returns.
     */
    suspend operator fun invoke() = repository.timeTrackingDao.closeOpenEvent(endTime)
}

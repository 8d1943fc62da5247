/*
 * Suspend job that hands the captured contact id list to the contact DAO's trackInteraction and
 * ignores its scope argument.
 */
package app.channel.ui

import kotlinx.coroutines.CoroutineScope

class ContactIdsTrackingJob(
    private val viewModel: ChannelViewModel,
    private val contactIds: List<String>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.contactRepository.contactDao.trackInteraction(contactIds)
    }
}

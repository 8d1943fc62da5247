/*
 * Fetches one community's members through the view model's repository and posts them to members;
 * any Exception goes to the view model's error handler and leaves members unchanged.
 */
package app.communities

import androidx.lifecycle.MutableLiveData
import com.quaranix.messenger.android.io.persistence.data.CommunityMember

class CommunityMembersLoader(
    val members: MutableLiveData<List<CommunityMember>?>,
    private val viewModel: CommunityDetailsViewModel,
    private val communityId: String,
) {
    suspend fun load() {
        try {
            val result = viewModel.communityRepository.getCommunityMembers(communityId)
            members.postValue(result)
        } catch (e: Exception) {
            viewModel.errorHandler.handle(e)
        }
    }
}

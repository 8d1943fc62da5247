package app.communities

import com.quaranix.messenger.android.feature.communities.CommunityDetailsActivity
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Koin module that builds the community details view model; every collaborator except the two
 * parameters is resolved from the graph.
 */
val communityDetailsModule = module {
    // Scoped to CommunityDetailsActivity, so the view model and anything resolved in this scope
    // live only as long as that activity's scope.
    scope<CommunityDetailsActivity> {
        // Both values must be passed as parameters, in this order, when the view model is
        // requested; they are not resolved from the graph.
        viewModel { (communityId: String, startedFromParticipants: Boolean) ->
            CommunityDetailsViewModel(
                appScope = get(),
                getGroupChatMembersUseCase = get(),
                getChannelMembersUseCase = get(),
                addChannelMemberUseCase = get(),
                addGroupChatMemberUseCase = get(),
                getContactsUseCase = get(),
                fileTransferService = get(),
                channelService = get(),
                errorHandler = get(),
                newMessageHelper = get(),
                communityRepository = get(),
                currentUserId = get(),
                getChannelsUseCase = get(),
                changeDisplayNameUseCase = get(),
                changeChannelDescriptionUseCase = get(),
                communityId = communityId,
                startedFromParticipants = startedFromParticipants
            )
        }
    }
}

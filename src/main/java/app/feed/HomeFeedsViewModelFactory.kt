/*
 * Koin definition that builds NewsFeedViewModel from injected dependencies and from arguments of
 * the HomeFeedsFragment resolved in the same scope. Missing arguments, or no arguments bundle at
 * all, give empty strings, a PERSONAL_TIMELINE feed type and a null selected tab. The dispatcher
 * is requested by its DbDispatcher qualifier.
 */
package app.feed

import com.quaranix.messenger.android.feature.apps.AppTab
import com.quaranix.messenger.android.feature.home.news.NewsFeedType
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal val HomeFeedsViewModelFactory: Scope.(ParametersHolder) -> NewsFeedViewModel = {
    NewsFeedViewModel(
        get(),
        get(named("DbDispatcher")),
        get(),
        get(),
        get<HomeFeedsFragment>().arguments?.getString("senderId").orEmpty(),
        get<HomeFeedsFragment>().arguments?.getString("senderName").orEmpty(),
        get<HomeFeedsFragment>().arguments?.getString("senderAvatar").orEmpty(),
        get<HomeFeedsFragment>().arguments?.getSerializable("feedType") as NewsFeedType? ?: NewsFeedType.PERSONAL_TIMELINE,
        get<HomeFeedsFragment>().arguments?.getSerializable("selectedFeedTab") as AppTab?,
        get<HomeFeedsFragment>().arguments?.getString("appId").orEmpty(),
        get<HomeFeedsFragment>().arguments?.getString("rootFolderId").orEmpty(),
        get()
    )
}

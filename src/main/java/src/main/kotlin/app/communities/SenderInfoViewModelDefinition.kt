package app.communities

import app.repository2.CommunityRepository
import kotlin.coroutines.CoroutineContext

object SenderInfoViewModelDefinition : ((mk.b_2, jk.a_2) -> CommunityViewModel) {

    /**
     * A missing senderId argument becomes an empty string rather than failing.
     */
    override fun invoke(scope: mk.b_2, params: jk.a_2): CommunityViewModel {
        return CommunityViewModel(
            scope.c(CoroutineContext::class, x8.k5_2.d("ApiDispatcher"), null),
            scope.c(CommunityRepository::class, null, null),
            (scope.c(CommunityInfoFragment::class, null, null) as CommunityInfoFragment).arguments
                ?.getString("senderId")
                ?: ""
        )
    }
}

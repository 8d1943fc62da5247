package app.communities

import app.persistence.dao.CommunityDao
import app.viewmodel.callbacks.CommunitiesMapper
import app.viewmodel.callbacks.JoinedCommunityMapper
import app.viewmodel.callbacks.NewsWebViewMapper
import com.quaranix.messenger.android.io.persistence.data.CommunityLocalType
import com.quaranix.messenger.android.io.persistence.data.MembershipStatus

/**
 * Picks the paged source from the fragment argument, defaulting to ALL when it is absent.
 */
internal object CommunitiesListDefinition : ((mk.b_2, jk.a_2) -> a1.f_2.a_2<*, *>) {

    override fun invoke(scope: mk.b_2, params: jk.a_2): a1.f_2.a_2<*, *> {
        val argType = (scope.c(CommunitiesListFragment::class, null, null) as CommunitiesListFragment).arguments
            ?.getString("communityLocalType")
            ?: CommunityLocalType.ALL.name
        // An unknown argument value throws IllegalArgumentException here.
        val type = CommunityLocalType.valueOf(argType)

        val dao = scope.c(CommunityDao::class, null, null) as CommunityDao
        // Invitations and joined lists filter by membership status; each list type has its own row
        // mapper.
        return when (type) {
            CommunityLocalType.ALL -> {
                dao.pagedByLocalType(CommunityLocalType.ALL)
                    .b(NewsWebViewMapper)
            }
            CommunityLocalType.INVITATIONS -> {
                dao.pagedByStatus(CommunityLocalType.INVITATIONS, MembershipStatus.INVITED)
                    .b(CommunitiesMapper)
            }
            CommunityLocalType.JOINED -> {
                dao.pagedByStatus(CommunityLocalType.JOINED, MembershipStatus.APPROVED)
                    .b(JoinedCommunityMapper)
            }
        }

    }

}

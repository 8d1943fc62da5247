/*
 * Builds the paged data source for the communities list. It reads the "communityLocalType"
 * argument of the CommunitiesListFragment in the resolving scope, falls back to ALL when the
 * argument or the bundle is missing, and picks the matching CommunityDao query. Each row is then
 * wrapped in a CommunityItem.
 */
package app.communities

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import androidx.paging.DataSource
import app.persistence.dao.CommunityDao
import com.quaranix.messenger.android.io.persistence.data.CommunityLocalType
import com.quaranix.messenger.android.io.persistence.data.MembershipStatus

internal object CommunitiesListDefinition : ((Scope, ParametersHolder) -> DataSource.Factory<*, *>) {

    override fun invoke(scope: Scope, params: ParametersHolder): DataSource.Factory<*, *> {
        val argType = (scope.get<CommunitiesListFragment>(CommunitiesListFragment::class, null, null) as CommunitiesListFragment).arguments
            ?.getString("communityLocalType")
            ?: CommunityLocalType.ALL.name
        // valueOf throws IllegalArgumentException when the argument is set but names no
        // CommunityLocalType constant.
        val type = CommunityLocalType.valueOf(argType)

        val dao = scope.get<CommunityDao>(CommunityDao::class, null, null) as CommunityDao
        // This when is the return expression, so it must cover every constant, and a new
        // CommunityLocalType needs its own branch here.
        return when (type) {
            CommunityLocalType.ALL -> {
                dao.pagedByLocalType(CommunityLocalType.ALL)
                    .map { CommunityItem(it) }
            }
            CommunityLocalType.INVITATIONS -> {
                // INVITATIONS and JOINED also filter by membership status, INVITED and APPROVED in
                // turn, while ALL filters by type alone.
                dao.pagedByStatus(CommunityLocalType.INVITATIONS, MembershipStatus.INVITED)
                    .map { CommunityItem(it) }
            }
            CommunityLocalType.JOINED -> {
                dao.pagedByStatus(CommunityLocalType.JOINED, MembershipStatus.APPROVED)
                    .map { CommunityItem(it) }
            }
        }

    }

}

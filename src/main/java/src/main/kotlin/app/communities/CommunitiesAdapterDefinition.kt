package app.communities

import app.image.AvatarImageLoader
import app.repository2.TranslationsProvider
import com.quaranix.messenger.android.feature.communities.CommunitiesAdapter
import com.quaranix.messenger.android.io.persistence.data.CommunityLocalType

/**
 * The fragment is passed twice, filling two separate callback roles of the adapter.
 */
internal object CommunitiesAdapterDefinition : ((mk.b_2, jk.a_2) -> CommunitiesAdapter) {

    override fun invoke(scope: mk.b_2, params: jk.a_2): CommunitiesAdapter {
        val fragment = scope.c(CommunitiesListFragment::class, null, null) as CommunitiesListFragment
        return CommunitiesAdapter(
            fragment,
            fragment,
            scope.c(AvatarImageLoader::class, null, null),
            CommunityLocalType.valueOf(
                scope.c(
                    String::class,
                    x8.k5_2.d("communityLocalType"),
                    null
                )
            ),
            scope.c(TranslationsProvider::class, null, null)
        )
    }

}

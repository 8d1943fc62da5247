/*
 * Builds the communities list adapter from definitions in the current Koin scope, using the list
 * fragment for its callbacks and turning a named string definition into the list's local type.
 */
package app.communities

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import app.image.AvatarImageLoader
import app.repository2.TranslationsProvider
import com.quaranix.messenger.android.feature.communities.CommunitiesAdapter
import com.quaranix.messenger.android.io.persistence.data.CommunityLocalType

/**
 * The fragment is passed twice, filling two separate callback roles of the adapter.
 */
internal object CommunitiesAdapterDefinition : ((Scope, ParametersHolder) -> CommunitiesAdapter) {

    override fun invoke(scope: Scope, params: ParametersHolder): CommunitiesAdapter {
        val fragment = scope.get<CommunitiesListFragment>(CommunitiesListFragment::class, null, null) as CommunitiesListFragment
        // The string registered under the name communityLocalType must exactly match a
        // CommunityLocalType constant, for example JOINED, or valueOf throws
        // IllegalArgumentException while the adapter is being created.
        return CommunitiesAdapter(
            fragment,
            fragment,
            scope.get<AvatarImageLoader>(AvatarImageLoader::class, null, null),
            CommunityLocalType.valueOf(
                scope.get(
                    String::class,
                    named("communityLocalType"),
                    null
                )
            ),
            scope.get<TranslationsProvider>(TranslationsProvider::class, null, null)
        )
    }

}

/*
 * Registers Koin definitions: EmptyScopeDefinition scoped to CommunitiesListActivity, and a
 * factory that builds CommunityRepository.
 */
package app.communities

import com.quaranix.messenger.android.feature.communities.CommunitiesListActivity
import org.koin.dsl.module

val CommunitiesModule2 = module {

    scope<CommunitiesListActivity> {
        scoped(definition = EmptyScopeDefinition)
    }
    factory(definition = SubscriptionClickListener)
}

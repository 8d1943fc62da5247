package app.communities

import app.repository2.CommunityRepository
import app.repository2.TranslationsProvider
import com.quaranix.messenger.android.io.persistence.data.CommunityLocalType
import kotlin.coroutines.CoroutineContext

/**
 * Builds the list view model, not the details one; the local type string must match an enum name
 * or valueOf throws.
 */
object CommunityDetailsViewModelDefinition : ((mk.b_2, jk.a_2) -> CommunitiesListViewModel) {
    override fun invoke(scope: mk.b_2, params: jk.a_2): CommunitiesListViewModel {
        return CommunitiesListViewModel(
            scope.c(CommunityRepository::class, null, null),
            scope.c(
                CoroutineContext::class,
                x8.k5_2.d("ApiDispatcher"),
                null
            ),
            CommunityLocalType.valueOf(
                scope.c(
                    String::class,
                    x8.k5_2.d("communityLocalType"),
                    null
                )
            ),
            scope.c(a1.f_2.a_2::class, null, null),
            scope.c(TranslationsProvider::class, null, null)
        )
    }

}

/*
 * Creates the communities list view model from Koin scope definitions: the repository, the
 * coroutine context registered as ApiDispatcher, the list's local type, a paged data source
 * factory and translations.
 */
package app.communities

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import androidx.paging.DataSource
import app.repository2.CommunityRepository
import app.repository2.TranslationsProvider
import com.quaranix.messenger.android.io.persistence.data.CommunityLocalType
import kotlin.coroutines.CoroutineContext

/**
 * Builds the list view model, not the details one; the local type string must match an enum name
 * or valueOf throws.
 */
object CommunityDetailsViewModelDefinition : ((Scope, ParametersHolder) -> CommunitiesListViewModel) {
    override fun invoke(scope: Scope, params: ParametersHolder): CommunitiesListViewModel {
        // Arguments are positional, so their order must match the view model constructor; the data
        // source factory is looked up by its raw class, so its type parameters are not checked
        // when it is resolved.
        return CommunitiesListViewModel(
            scope.get<CommunityRepository>(CommunityRepository::class, null, null),
            scope.get(
                CoroutineContext::class,
                named("ApiDispatcher"),
                null
            ),
            CommunityLocalType.valueOf(
                scope.get(
                    String::class,
                    named("communityLocalType"),
                    null
                )
            ),
            scope.get<DataSource.Factory<Int, CommunityItem>>(DataSource.Factory::class, null, null),
            scope.get<TranslationsProvider>(TranslationsProvider::class, null, null)
        )
    }

}

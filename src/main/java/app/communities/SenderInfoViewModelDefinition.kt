/*
 * Creates a community view model for the community info fragment from the ApiDispatcher coroutine
 * context, the community repository and the fragment's senderId argument.
 */
package app.communities

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import app.repository2.CommunityRepository
import kotlin.coroutines.CoroutineContext

object SenderInfoViewModelDefinition : ((Scope, ParametersHolder) -> CommunityViewModel) {

    /**
     * A missing senderId argument becomes an empty string rather than failing.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): CommunityViewModel {
        // The fragment is resolved from the scope, so this only works inside the
        // CommunityInfoFragment scope that the module declares.
        return CommunityViewModel(
            scope.get<CoroutineContext>(CoroutineContext::class, named("ApiDispatcher"), null),
            scope.get<CommunityRepository>(CommunityRepository::class, null, null),
            (scope.get<CommunityInfoFragment>(CommunityInfoFragment::class, null, null) as CommunityInfoFragment).arguments
                ?.getString("senderId")
                ?: ""
        )
    }
}

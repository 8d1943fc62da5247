/*
 * Creates the ChannelDetailsExtendedViewModel for the activity scope from eight dependencies
 * resolved out of the scope.
 */
package app.channel.details

import app.feature.password.ChannelDetailsExtendedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object GroupChannelViewModelFactory : Function2<Scope, ParametersHolder, ChannelDetailsExtendedViewModel> {
    /**
     * Arguments are positional: the first is the "MainScheduler" qualified scheduler, the fifth is
     * the "ChannelId" string from ChannelIdProvider, and the rest are resolved by type, so
     * reordering the constructor breaks this.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChannelDetailsExtendedViewModel = ChannelDetailsExtendedViewModel(
    	scope.get(named("MainScheduler")),
        scope.get(),
	    scope.get(),
	    scope.get(),
	    scope.get(named("ChannelId")),
	    scope.get(),
	    scope.get(),
	    scope.get(),
    )
}

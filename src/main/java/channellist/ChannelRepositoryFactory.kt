/*
 * Builds a DateTimeRenderer for the fragment scope from the day renderer and time renderer that
 * Koin resolves by parameter type.
 */
package channellist

import org.koin.core.parameter.ParametersHolder
import date.format.DateTimeRenderer
import org.koin.core.scope.Scope

class ChannelRepositoryFactory : (Scope, ParametersHolder) -> DateTimeRenderer {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = DateTimeRenderer(
        baseDateDayRenderer = scope.get(),
        timeRenderer = scope.get()
    )
}

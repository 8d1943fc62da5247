package channellist

import date.format.DateTimeRenderer
import jk.a_2
import org.koin.core.scope.Scope

/**
 * Despite the name, this builds the DateTimeRenderer that the view model and adapter receive.
 */
class ChannelRepositoryFactory : (Scope, a_2) -> DateTimeRenderer {
    override fun invoke(scope: Scope, parametersHolder: a_2) = DateTimeRenderer(
        baseDateDayRenderer = scope.get(),
        channelCache = scope.get()
    )
}

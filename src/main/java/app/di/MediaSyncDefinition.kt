/*
 * Builds a PreviewUrlBuilder from the session preferences and a PreviewManager, both resolved from
 * the scope without qualifiers.
 */
package app.di

import org.koin.core.scope.Scope
import app.core.PreviewUrlBuilder
import org.koin.core.parameter.ParametersHolder
import app.chat.storage.SessionPreferences
import app.sync.PreviewManager

internal object MediaSyncDefinition : (Scope, ParametersHolder) -> PreviewUrlBuilder {

    override fun invoke(scope: Scope, params: ParametersHolder): PreviewUrlBuilder =
        PreviewUrlBuilder(scope.get<SessionPreferences>() as SessionPreferences, scope.get<PreviewManager>() as PreviewManager)
}

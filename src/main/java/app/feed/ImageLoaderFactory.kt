/*
 * Supplies a ChannelDividerDecoration built from the scoped Fragment's context. The fixed values
 * 16 and 16 are passed to its constructor.
 */
package app.feed

import androidx.fragment.app.Fragment
import app.ui3.ChannelDividerDecoration
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ImageLoaderFactory : (Scope, ParametersHolder) -> ChannelDividerDecoration {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChannelDividerDecoration = scope.run {
        ChannelDividerDecoration(get<Fragment>().requireContext(), 16, 16)
    }
}

/*
 * Builds the same adapter type in one expression. The first and last arguments are inferred by
 * Koin, and the lifecycle owner is taken from the fragment's view.
 */
package contactselect

import com.quaranix.messenger.android.feature.contactlist.group.SelectableContactsAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SelectableContactsFragmentAdapterFactory: (Scope, ParametersHolder) -> SelectableContactsAdapter {

    override fun invoke(scope: Scope, parameters: ParametersHolder): SelectableContactsAdapter {
        return SelectableContactsAdapter(scope.get(), scope.get<BaseManageGroupChannelFragment>(), scope.get<BaseManageGroupChannelFragment>().viewLifecycleOwner, scope.get())
    }
}

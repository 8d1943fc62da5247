/*
 * Koin factory for the selected-contacts strip adapter, given the fragment's view lifecycle owner,
 * the fragment and the avatar loader. It therefore works only once the fragment's view exists.
 */
package contactselect

import app.image.AvatarImageLoader
import com.quaranix.messenger.android.feature.contactlist.group.SelectedContactsAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SelectedContactsAdapterFactory: (Scope, ParametersHolder) -> SelectedContactsAdapter {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SelectedContactsAdapter {
        val fragment = scope.get<BaseManageGroupChannelFragment>()
        val lifecycleOwner = fragment.viewLifecycleOwner
        return SelectedContactsAdapter(lifecycleOwner, fragment, scope.get<AvatarImageLoader>())
    }
}

/*
 * Koin factory for the selectable contact-list adapter. It takes the selection store, avatar
 * loader and manage fragment from the scope, plus the view lifecycle owner of the scope's
 * Fragment.
 */
package contactselect

import androidx.fragment.app.Fragment
import app.image.AvatarImageLoader
import app.paging.SelectionStore
import com.quaranix.messenger.android.feature.contactlist.group.SelectableContactsAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SelectableContactsAdapterFactory: (Scope, ParametersHolder) -> SelectableContactsAdapter {

    override fun invoke(scope: Scope, parameters: ParametersHolder): SelectableContactsAdapter {
        val selectionStore = scope.get<SelectionStore<app.model.Contact>>()
        // viewLifecycleOwner throws while the fragment has no view, so this factory must run after
        // onCreateView.
        val lifecycleOwner = scope.get<Fragment>().viewLifecycleOwner
        val avatarImageLoader = scope.get<AvatarImageLoader>()
        val fragment = scope.get<BaseManageGroupChannelFragment>()
        return SelectableContactsAdapter(selectionStore, fragment, lifecycleOwner, avatarImageLoader)
    }
}

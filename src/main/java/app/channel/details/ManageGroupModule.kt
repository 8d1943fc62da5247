/*
 * Wires the dependencies of ManageGroupChannelContactsFragment through a Koin scope tied to that
 * fragment, so each scoped value is created on first request and reused for that scope. The group
 * name and channel id come from the host activity's intent. The preselected contacts, adapters,
 * layout manager and data source factory are built from the fragment and other bindings.
 * Definitions that read viewLifecycleOwner or requireContext must only be resolved once the
 * fragment's view exists.
 */
package app.channel.details

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.model.Channel
import com.quaranix.messenger.android.feature.contactlist.BaseContactsAdapter
import com.quaranix.messenger.android.feature.contactlist.group.SelectableContactsAdapter
import com.quaranix.messenger.android.feature.contactlist.group.SelectedContactsAdapter
import com.quaranix.messenger.android.ui.recyclerview.SmootherScrollingLinearLayoutManager
import contactselect.SelectedContactsDataSourceFactory as ContactsRepository
import contactselect.SelectedContactsViewModel
import contactselect.ContactsExtraProvider
import app.model.Contact
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Koin module with the bindings scoped to [ManageGroupChannelContactsFragment].
 */
val manageGroupModule = module {
    scope<ManageGroupChannelContactsFragment> {
        viewModel {
            GroupChannelViewModel(get(), get())
        }
        scoped(named("GroupName")) {
            val intent = get<Fragment>().requireActivity().intent
            // A missing extra falls back to an empty name, so this binding is never null.
            intent.getStringExtra("groupName") ?: ""
        }
        scoped(named("ChannelId")) {
            val intent = get<Fragment>().requireActivity().intent
            // Without the extra, the id of Channel.EMPTY is used instead of null.
            intent.getStringExtra("channelId") ?: Channel.EMPTY.id
        }
        scoped(named("IncludesMe")) {
            // Always false in this scope; consumers look it up by the IncludesMe qualifier.
            false
        }
        viewModel {
            SelectedContactsViewModel(get(), get(), get())
        }
        // The preselected contacts handed in with the intent.
        scoped<List<Contact>>(definition = ContactsExtraProvider)
        scoped<LinearLayoutManager>(named("SelectedContactsLayoutManager")) {
            // Horizontal orientation lays the selected contacts out in a row.
            SmootherScrollingLinearLayoutManager(
                get<ManageGroupChannelContactsFragment>().requireContext(),
                LinearLayoutManager.HORIZONTAL
            )
        }
        scoped {
            get<ManageGroupChannelContactsFragment>().let {
                // Being scoped, the first instance keeps the view lifecycle owner it was built
                // with for the rest of the scope.
                SelectedContactsAdapter(
                    it.viewLifecycleOwner,
                    it,
                    get()
                )
            }
        }
        scoped {
            ContactsRepository(
                get(),
                get(named("MainScheduler")),
                get(named("DbScheduler"))
            )
        }
        scoped {
            SelectableContactsAdapter(
                get(),
                get<ManageGroupChannelContactsFragment>(),
                get<Fragment>().viewLifecycleOwner,
                get()
            )
        }
        scoped { get<ManageGroupChannelContactsFragment>().onCreateContacts() }
        scoped<BaseContactsAdapter<*, *>> {
            // Registered under the base adapter type, this gives an instance separate from the
            // SelectableContactsAdapter bound under its own type.
            SelectableContactsAdapter(
                get(),
                get<ManageGroupChannelContactsFragment>(),
                get<ManageGroupChannelContactsFragment>().viewLifecycleOwner,
                get()
            )
        }
        // The selection lives in the view model kept by the fragment's own ViewModelStore
        scoped {
            // Asking the fragment's store returns the view model already held there, so these
            // contacts match what other users of that store see.
            get<ManageGroupChannelContactsFragment>().getViewModel<SelectedContactsViewModel>(owner = {
                ViewModelOwner.from(get<ManageGroupChannelContactsFragment>())
            }).contacts
        }
    }
}

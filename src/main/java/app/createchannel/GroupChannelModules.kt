/*
 * Koin wiring for the group-channel contact screen. The fragment scope builds the view model from
 * contacts read off the hosting activity's intent. The selection store it exposes is the view
 * model's own contacts, so the adapters share the view model's selection state. The layout
 * manager, adapters and data-source factory are scoped and created once per fragment scope. A
 * separate activity module registers a ContactsListUi typed to the fragment.
 */
package app.createchannel

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.image.AvatarImageLoader
import app.model.ContactItemKey
import app.model.Contact
import app.repository.ChannelsRepository
import channel.contacts.ContactsListUi
import com.quaranix.messenger.android.feature.contactlist.BaseContactsAdapter
import com.quaranix.messenger.android.feature.contactlist.group.SelectableContactsAdapter
import com.quaranix.messenger.android.feature.contactlist.group.SelectedContactsAdapter
import com.quaranix.messenger.android.feature.createchannel.group.CreateGroupChannelActivity
import com.quaranix.messenger.android.ui.recyclerview.SmootherScrollingLinearLayoutManager
import contactselect.SelectedContactsDataSourceFactory
import contactselect.SelectedContact
import contactselect.SelectedContactsViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.paging.SelectionStore

val groupChannelFragmentModule = module {
    scope<GroupChannelFragment> {

        viewModel {
            // This list comes from the scoped definition below that reads the "contacts" extra; it
            // is empty when that extra is absent.
            val contacts = get<List<SelectedContact>>()
            SelectedContactsViewModel(
                contacts.map { it.contact },
                get<SelectedContactsDataSourceFactory>(),
                get<ChannelsRepository>()
            )
        }

        scoped<LinearLayoutManager>(named("SelectedContactsLayoutManager")) {
            val fragment = get<GroupChannelFragment>()
            // requireContext throws if the fragment is not attached, so this may be resolved only
            // while it is attached; items are laid out horizontally.
            SmootherScrollingLinearLayoutManager(fragment.requireContext(), LinearLayoutManager.HORIZONTAL)
        }

        scoped {
            val fragment = get<GroupChannelFragment>()
            // viewLifecycleOwner throws before the fragment's view exists, so this adapter must
            // first be resolved after onCreateView has begun.
            SelectedContactsAdapter(fragment.viewLifecycleOwner, fragment, get())
        }

        // Bound by its concrete type, unlike the definition further down that serves the
        // BaseContactsAdapter the fragment injects.
        scoped {
            SelectableContactsAdapter(
                get<SelectionStore<Contact>>(),
                get<GroupChannelFragment>(),
                get<Fragment>().viewLifecycleOwner,
                get<AvatarImageLoader>()
            )
        }

        scoped<SelectionStore<Contact>> {
            // The view model is resolved against the fragment's own store
            val viewModel = get<GroupChannelFragment>().getViewModel<SelectedContactsViewModel>(
                owner = { ViewModelOwner.from(get<GroupChannelFragment>()) }
            )
            // Returning the view model's contacts means selections made through the adapters are
            // the same state the view model reads.
            viewModel.contacts
        }

        scoped {
            val fragment = get<Fragment>()
            // The contacts come from the activity's launch intent, not from fragment arguments.
            val intent = fragment.requireActivity().intent
            val contacts =
                intent.getParcelableArrayListExtra<SelectedContact>("contacts")
            // getParcelableArrayListExtra yields null when the extra is missing, which becomes an
            // empty list here.
            contacts ?: emptyList()
        }

        // This is the binding the fragment's baseAdapter resolves; it also reads
        // viewLifecycleOwner, so the same view-lifetime rule applies.
        scoped<BaseContactsAdapter<ContactItemKey, *>> {
            SelectableContactsAdapter(
                get<SelectionStore<Contact>>(),
                get<GroupChannelFragment>(),
                get<GroupChannelFragment>().viewLifecycleOwner,
                get()
            )
        }

        scoped<SelectedContactsDataSourceFactory> {
            // The two schedulers are looked up by qualifier and must be registered under exactly
            // these names.
            SelectedContactsDataSourceFactory(
                get(),
                get(named("MainScheduler")),
                get(named("DbScheduler"))
            )
        }
    }
}

val groupChannelActivityModule = module {
    scope<CreateGroupChannelActivity> {
        // Scoped to the activity, so one instance lives for as long as the activity's scope.
        scoped {
            ContactsListUi<GroupChannelFragment>()
        }
    }
}

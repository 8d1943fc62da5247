/*
 * Registers the contact-selection dependencies in the bottom-sheet fragment's scope: the selection
 * view model, a named layout manager, adapters, the data-source factory, an empty initial contact
 * list and the selection store taken from the view model.
 */
package contactselect

import androidx.recyclerview.widget.LinearLayoutManager
import com.quaranix.messenger.android.feature.contactlist.BaseContactsAdapter
import com.quaranix.messenger.android.feature.contactlist.group.SelectableContactsAdapter
import com.quaranix.messenger.android.feature.contactlist.group.SelectedContactsAdapter
import org.koin.dsl.module as e
import app.navigation2.KoinBottomSheetFragment
import org.koin.core.qualifier.named
import app.model.Contact
import org.koin.androidx.viewmodel.dsl.viewModel

val selectionModule = e {
  scope<KoinBottomSheetFragment> {
    viewModel {
      SelectedContactsViewModel(
          initialContacts = get(),
          selectedContactsFactory = get(),
          channelsRepository = get()
      )
    }

    scoped<LinearLayoutManager>(named("SelectedContactsLayoutManager")) {
      LinearLayoutManager(get())
    }

    scoped {
      SelectedContactsAdapter(get(), get(), get())
    }

    scoped {
      SelectedContactsDataSourceFactory(get(), get(), get())
    }

    scoped {
      SelectableContactsAdapter(get(), get(), get(), get())
    }

    // Supplies initialContacts for the view model, so the selection starts empty.
    scoped {
      listOf<Contact>()
    }

    // Builds a separate SelectableContactsAdapter instance and exposes it under the
    // BaseContactsAdapter type.
    scoped<BaseContactsAdapter<*, *>> {
      SelectableContactsAdapter(get(), get(), get(), get())
    }

    // Registered as SelectionStore<Contact>, the resolver's return type.
    scoped {
      SelectedContactsScopeResolver(this, it)
    }

  }
}

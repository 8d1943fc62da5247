/*
 * Holds the contact selection and the paged list built from it; the list's sources read the same
 * store, so changes to contacts reach the list.
 */
package contactselect

import androidx.paging.PagedList
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.repository.ChannelsRepository
import app.model.Contact
import app.paging.SelectionStore

class SelectedContactsViewModel(
  initialContacts: List<Contact>,
  selectedContactsFactory: SelectedContactsDataSourceFactory,
  channelsRepository: ChannelsRepository
) : ViewModel() {
  /**
   * Starts as a mutable copy of initialContacts.
   */
  val contacts: SelectionStore<Contact> = SelectionStore(initialContacts.toMutableList())
  val selectedContactsLiveData: LiveData<PagedList<SelectedContact>>

  init {
    selectedContactsLiveData = selectedContactsFactory.create(contacts)
  }
}

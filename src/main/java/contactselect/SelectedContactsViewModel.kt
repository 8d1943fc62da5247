package contactselect

import a1.k_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.repository.ChannelsRepository
import app.model.Contact
import s6.SelectionStore

class SelectedContactsViewModel(
  initialContacts: List<Contact>,
  selectedContactsFactory: AppSearchRepository,
  channelsRepository: ChannelsRepository
) : ViewModel() {
  /**
   * Copies the initial list into a mutable store, so the caller's list is never changed by
   * selection.
   */
  val contacts: SelectionStore<Contact> = SelectionStore(initialContacts.toMutableList())
  val selectedContactsLiveData: LiveData<k_2<SelectedContact>>

  init {
    selectedContactsLiveData = selectedContactsFactory.create(contacts)
  }
}

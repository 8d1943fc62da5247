package app.contacts

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import app.model.ContactItemKey

/**
 * The searched contacts as the member pickers read them: each new page list of the search, with
 * the loading state of the list beside it.
 */
class ContactsData(source: LiveData<PagedList<ContactItemKey>>) : MediatorLiveData<ContactsData.Entity>() {

    class Entity(val contacts: PagedList<ContactItemKey>)

    /** Whether contacts are being loaded (synced) right now. */
    class LoadingStates : MutableLiveData<Boolean>(false) {
        fun setIsLoading(isLoading: Boolean) {
            value = isLoading
        }
    }

    val loadingStates = LoadingStates()

    init {
        addSource(source) { contacts -> value = Entity(contacts) }
    }
}

/*
 * Builds paged lists of selected contacts. create(contacts) keeps the store and wraps this factory
 * in a LivePagedListBuilder with pages of 20 and no placeholders. Each time paging asks for a
 * source, the previous source is invalidated and a fresh SelectedContactsDataSource over the same
 * store takes its place in sourceLiveData. selectedContacts must be set before paging calls
 * create().
 */
package contactselect

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.model.Contact
import app.paging.SelectionStore
import app.errors2.ErrorStateHandler
import io.reactivex.Scheduler

class SelectedContactsDataSourceFactory(
  val errorHandler: ErrorStateHandler,
  val mainThreadScheduler: Scheduler,
  val backgroundScheduler: Scheduler
) : DataSource.Factory<Int, SelectedContact>() {

  val sourceLiveData = MutableLiveData<SelectedContactsDataSource>()

  lateinit var selectedContacts: SelectionStore<Contact>

  override fun create(): DataSource<Int, SelectedContact> {
    //Clear any listeners added to the existing datasource
    sourceLiveData.value?.let {
      it.invalidate()
    }

    //Create a new source
    val source = SelectedContactsDataSource(
        errorHandler,
        mainThreadScheduler,
        backgroundScheduler,
        selectedContacts
    )

    // postValue delivers later on the main thread, so observers may see the new source only after
    // it has been returned here.
    sourceLiveData.postValue(source)
    return source
  }

  /**
   * Pages through the given selection; the list follows the store's changes.
   */
  fun create(contacts: SelectionStore<Contact>): LiveData<PagedList<SelectedContact>> {
    selectedContacts = contacts
    return LivePagedListBuilder(
        this,
        PagedList.Config.Builder().setPageSize(20).setEnablePlaceholders(false).build()
    ).build()
  }
}

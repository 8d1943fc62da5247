/*
 * Drives an autocomplete popup that lists the contacts matching the typed text. Each query waits a
 * short delay and is then turned into an SQL WHERE clause in which every typed word must match one
 * of several contact columns. That clause goes to the contact DAO, and the resulting paged data
 * source is built into LiveData that replaces the previous one and is observed through the
 * lifecycle owner. The popup's adapter comes from instantiateAdapter. Choosing a contact
 * dispatches the click and records an interaction on the database dispatcher.
 */
package app.mentions

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.chat.storage.SessionPreferences
import app.contacts.ItemListener
import app.database.dao.ContactRepositoryBase
import app.image.AvatarImageLoader
import app.model.Contact
import app.model.ContactItemKey
import app.observer.ObserverDispatcher
import app.persistence.dao.ContactDao
import com.quaranix.messenger.android.feature.contactlist.BaseContactsAdapter
import com.otaliastudios.autocomplete.RecyclerViewPresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.messenger.android.feature.contactlist.ContactsAdapter

internal class ContactPresenter(
  context: Context,
  private val lifecycleOwner: LifecycleOwner,
  private val dbExecutor: Executor,
  private val dbDispatcher: CoroutineContext,
  private val contactDao: ContactDao,
  private val contactRepository: ContactRepositoryBase,
  private val sharedPrefsStorage: SessionPreferences,
  private val imageLoader: AvatarImageLoader
) :
    RecyclerViewPresenter<Contact>(context),
    ItemListener, CoroutineScope {

  /**
   * The pending search, which each new query cancels so that only the latest text reaches the
   * database.
   */
  private var queryJob: Job? = null
  private val mainDispatcher = Dispatchers.Main
  /**
   * Coroutines launched here run on the main thread unless given another context, as
   * onItemSelected does.
   */
  override val coroutineContext: CoroutineContext
    get() = mainDispatcher

  override fun onItemSelected(contact: Contact) {
    dispatchClick(contact)

    // The interaction write runs on dbDispatcher so it stays off the main thread.
    launch(dbDispatcher) {
      contactRepository.contactDao.trackInteraction(listOf(contact.id))
    }
  }

  /**
   * Replaced on every query, and isInitialized guards the first replacement.
   */
  lateinit var liveData: LiveData<PagedList<ContactItemKey>>
  lateinit var adapter: BaseContactsAdapter<ContactItemKey, *>

  /**
   * The popup's list shows the matching contacts; a tap on one comes back as onItemSelected.
   */
  override fun instantiateAdapter(): RecyclerView.Adapter<*> {
    adapter = ContactsAdapter(this, lifecycleOwner, imageLoader)
    return adapter
  }
  override fun onQuery(text: CharSequence?) {
    // Cancelling here also cancels the delay below, so keys typed within 150 ms of each other
    // start only one search.
    queryJob?.cancel()
    queryJob = launch {
      delay(SEARCH_DELAY)
      val where = (text ?: "").toString()

      // For example, "ann  lee" splits into "ann", "" and "lee", the blank word is dropped, and
      // two clauses are joined with AND. No words at all gives "1 = 1", which matches every row.
      val whereClause = where.split(" ")
          .asSequence()
          .map(TrimString)
          .filter(NonBlankFilter)
          .toList()
          .let { clause ->
            if (clause.isEmpty()) {
              "1 = 1"
            } else {
              clause.joinToString(" AND ", transform = SearchClauseBuilder)
            }
          }

      val fullWhereClause = EXTRA_WHERE_CLAUSE
          .let { clause ->
            if (clause.isBlank()) {
              whereClause
            } else {
              "$clause AND $whereClause"
            }
          }

      val orderByClause = ORDER_BY_CLAUSE
      val noGroupsDataSrc = contactDao.searchContacts(fullWhereClause, orderByClause)
          .map { ContactItemKey(it) }

      // Pages of 20 with a first load of 60. Placeholders let the list know its full size, and
      // with no maximum size, loaded pages are kept.
      val pagedListConfig = PagedList.Config.Builder()
          .setPageSize(20)
          .setPrefetchDistance(20)
          .setEnablePlaceholders(true)
          .setInitialLoadSizeHint(60)
          .setMaxSize(Int.MAX_VALUE)
          .build()
      // The old observers are removed first so that results of an earlier query cannot reach the
      // popup.
      if (this@ContactPresenter::liveData.isInitialized) {
        liveData.removeObservers(lifecycleOwner)
      }
      liveData = LivePagedListBuilder(noGroupsDataSrc, pagedListConfig)
          .setFetchExecutor(dbExecutor)
          .build()

      if (!liveData.hasActiveObservers()) {
        // Tied to lifecycleOwner, so updates stop once that owner is destroyed.
        liveData.observe(lifecycleOwner, ObserverDispatcher(this@ContactPresenter))
      }
    }
  }

  companion object {
    private const val SEARCH_DELAY = 150L
    private const val EXTRA_WHERE_CLAUSE = ""
    private const val ORDER_BY_CLAUSE = "interactions DESC, "
  }
}

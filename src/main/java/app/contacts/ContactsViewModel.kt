/*
 * Backs a colleague list: turns a search string into an SQL filter clause and pages the DAO's
 * matching contacts into ContactItem rows. Observers watch a single MediatorLiveData while each
 * accepted search swaps the paged source behind it. New-colleague suggestions arrive as a ready
 * paged list; adding or deleting them runs on the database executor, with failures sent to
 * errorHandler. contactsLoader reruns the last search by dropping the current source first, which
 * lets search past its same-term check.
 */
package app.contacts

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.chat.storage.SessionPreferences
import io.reactivex.disposables.CompositeDisposable as DisposableBag
import app.errors2.ErrorStateHandler
import app.model.ColleagueSuggestion
import app.model.Contact
import app.model.ContactItemKey as ContactItem
import app.observer.ObserverDispatcher
import app.persistence.dao.ContactDao
import app.persistence.dao.NotificationDao as NewColleagueDaoBase
import app.repository.MyContactInteractor
import app.repository2.TranslationsProvider
import io.reactivex.Scheduler as SchedulerProvider
import com.quaranix.esa.engage.android.R
import java.util.concurrent.Executor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ContactsViewModel(
    mainScheduler: SchedulerProvider,
    contactsInteractor: MyContactInteractor,
    private val viewModelErrorHandler: ErrorStateHandler,
    private val contactDao: ContactDao,
    val newColleagues: LiveData<PagedList<ColleagueSuggestion>>,
    val newColleagueDao: NewColleagueDaoBase,
    private val dbExecutor: Executor,
    private val sharedPrefsStorage: SessionPreferences,
    private val includeSelf: Boolean,
    private val translationsRepository: TranslationsProvider
) : ViewModel() {

    val tabTitle = translationsRepository.getFormattedString(R.string.tab_colleagues_title)
    val emptyState = MutableLiveData<Boolean>()

    /**
     * Paged source currently attached to the mediator; null before the first search and after
     * contactsLoader drops it.
     */
    private var liveData: LiveData<PagedList<ContactItem>>? = null

    val mediator = MediatorLiveData<PagedList<ContactItem>>()

    /** The search results with their loading state, as the member pickers read them. */
    val data = ContactsData(mediator)

    private val disposables = DisposableBag()

    /**
     * Last accepted term; it starts empty, so search("") is not skipped while liveData is still
     * null.
     */
    private var searchTerm: String = ""

    override fun onCleared() {
        disposables.clear()
    }

    fun search(value: String) {
        // A repeated term is skipped only while a source exists, so a reload rebuilds the query
        // for the same term.
        if (searchTerm == value && liveData != null) {
            return
        }
        // One-character terms are ignored, keeping the previous results on screen: "a" changes
        // nothing, "" lists every contact, "ab" filters.
        if (value.length > 1 || value.isEmpty()) {
            searchTerm = value
            liveData?.let { mediator.removeSource(it) }
            val term = searchTerm
            val selfExcluded = includeSelf
            // Splitting on single spaces yields empty pieces, which are then dropped: "ab  cd "
            // becomes ["ab", "cd"].
            val clauses = term.split(" ")
                .asSequence()
                .map(TrimmingMapper)
                .filter(NonBlankFilter)
                .toList()
            // When includeSelf is false, the signed-in user's id from sharedPrefsStorage is
            // excluded ahead of the word clauses.
            val idExclusion = if (!selfExcluded) {
                "contact.id != \"${sharedPrefsStorage.userId}\""
            } else {
                ""
            }
            // Each word must match displayName, jobTitle or department, and the words are ANDed;
            // with no words, "1 = 1" matches every row.
            val clause = if (clauses.isEmpty()) "1 = 1" else clauses.joinToString(" AND ", transform = SearchClauseBuilder)
            val mergedClause = if (idExclusion.isNotBlank()) "$idExclusion AND $clause" else clause
            val factory = contactDao.searchContacts(mergedClause, "")
                .map<ContactItem> { item -> ContactItem(item) }
            // Pages of 80 items are fetched on dbExecutor, off the main thread.
            liveData = LivePagedListBuilder(factory, 80)
                .setFetchExecutor(dbExecutor)
                .build()
            mediator.addSource(liveData!!, ObserverDispatcher(this))
        }
    }

    /**
     * Failures of this screen's own database work, shown by the fragment as a snackbar.
     */
    val errorHandler = UiErrorHandler(viewModelErrorHandler)

    /**
     * A swiped suggestion becomes a regular contact of the list.
     */
    fun addNewColleague(contact: Contact) {
        // The exception is caught inside the executor task and reported through errorHandler
        // rather than thrown on the executor thread.
        dbExecutor.execute {
            try {
                contactDao.upsert(contact)
            } catch (e: Exception) {
                errorHandler.handle(e)
            }
        }
    }

    /**
     * Drops every suggestion currently shown in the "new colleagues" row.
     */
    fun removeAllNewColleagues() {
        // The suggestions are read on the calling thread; nothing happens if no list has loaded,
        // and null placeholders are skipped.
        val suggestions = newColleagues.value?.filterNotNull() ?: return
        dbExecutor.execute {
            try {
                // Deletion goes one by one; an exception ends the loop, leaving later suggestions
                // in place, and is reported.
                suggestions.forEach { newColleagueDao.delete(it.colleague) }
            } catch (e: Exception) {
                errorHandler.handle(e)
            }
        }
    }

    /**
     * Runs the current search again, e.g. after the list failed to load.
     */
    val contactsLoader = ContactsLoader()

    inner class ContactsLoader {
        // Runs on the main dispatcher because MediatorLiveData source changes must be made on the
        // main thread.
        suspend fun load() = withContext(Dispatchers.Main) {
            liveData?.let { mediator.removeSource(it) }
            liveData = null
            // searchTerm only holds accepted values (empty or longer than one character), so the
            // rerun always passes search's length check.
            search(searchTerm)
        }
    }
}

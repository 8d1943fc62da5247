/*
 * Runs a screen for picking contacts: a letter-headed contact list, a horizontal strip of chosen
 * contacts, a search toolbar and an add button. Tapping a row calls onItemSelected, which toggles
 * the contact in manageViewModel. manageViewModel's selected-contacts LiveData then pushes the new
 * selection to both adapters and to the add button. Contact data flows from the injected
 * ContactsViewModel (also exposed as searchViewModel) into contactsAdapter. Subclasses supply the
 * adapters, the strip's layout manager and manageViewModel, and the add button calls update().
 */
package contactselect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.contacts.ContactsViewModel
import app.contacts.ItemListener
import app.contacts.LetterHeaderDecoration
import app.databinding.ManageGroupChannelBaseFragmentBinding
import app.model.Contact
import app.model.ContactItemKey
import app.navigation2.BaseFragment
import app.search.ui.SearchEditorActionListener
import app.paging.ViewStateHolder
import app.sync.ModelSyncer
import app.ui3.addLoader
import app.ui3.searchItem
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.contactlist.BaseContactsAdapter
import com.quaranix.messenger.android.feature.contactlist.group.SelectedContactsAdapter
import app.paging.ViewState
import com.quaranix.messenger.android.views.LoadingIndicator
import com.google.android.material.snackbar.Snackbar
import org.koin.android.ext.android.inject
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

abstract class BaseManageGroupChannelFragment : BaseFragment(), Updatable, ItemListener {

    /**
     * Lazy Koin lookup with this fragment as parameter; it is first resolved in onCreateView for
     * the main list.
     */
    private val layoutManager by inject<LinearLayoutManager> { parametersOf(this) }

    /**
     * Being lazy, this reads selectionEnabled on first access in onCreate, after subclass
     * initializers have run, so an override takes effect.
     */
    private val viewModel by inject<ContactsViewModel> { parametersOf(selectionEnabled) }

    /**
     * Passed to the ContactsViewModel when it is built; subclasses may override it.
     */
    open val selectionEnabled = true

    abstract val selectedAdapter: SelectedContactsAdapter
    /**
     * Also wrapped by the letter-header item decoration on the main list.
     */
    abstract val contactsAdapter: BaseContactsAdapter<ContactItemKey, *>

    /**
     * An item decoration, not a RecyclerView adapter; it is built from contactsAdapter and this
     * fragment.
     */
    private val adapter by inject<LetterHeaderDecoration> { parametersOf(contactsAdapter, this) }

    /**
     * Cleared when the search view hides and in onDestroyView.
     */
    private val disposables = CompositeDisposable()

    private val mainScheduler by inject<Scheduler>(qualifier = named("MainScheduler"))

    /**
     * Its syncing LiveData drives loadingObserver and the loader menu item.
     */
    val contactsViewModel by inject<ModelSyncer>()

    /**
     * Mirrors sync state into the data's loading states. When a sync ends and the data is null or
     * has no contacts, an empty search is rerun first. For example, false arriving with no data
     * yet calls search("") and then setIsLoading(false).
     */
    private val loadingObserver = Observer<Boolean> { isLoading: Boolean ->
        if (!isLoading) {
            if (viewModel.data.value?.contacts.isNullOrEmpty()) {
                searchViewModel.search("")
            }

            viewModel.data.loadingStates.setIsLoading(false)
        } else {
            viewModel.data.loadingStates.setIsLoading(true)
        }
    }

    /**
     * Used only for the selected-contacts strip (secondaryRecyclerView).
     */
    abstract fun createLayoutManager() : LinearLayoutManager

    /** Shows the screen's errors in a snackbar; the error's action runs from its button. */
    inner class ErrorHandler : Observer<app.contacts.UiError> {
        /**
         * With a message, a long snackbar is shown, with an OK button only if there is an action.
         * Without a message, the action runs at once. If both are null, nothing happens.
         */
        override fun onChanged(value: app.contacts.UiError) {
            value.messageId?.let {
                Snackbar.make(binding.root, it, Snackbar.LENGTH_LONG).apply {
                    value.action?.let { action -> setAction(android.R.string.ok) { action() } }
                }.show()
            } ?: value.action?.invoke()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Observers here use the fragment as owner, so they stay registered across view
        // recreation.
        searchViewModel.errorHandler.errorState.observe(this, ErrorHandler())

        // An empty query loads the unfiltered list.
        searchViewModel.search("")

        viewModel.data.observe(this, Observer { contactsEntity ->
            contactsAdapter.submitData(contactsEntity.contacts)
            // Data can arrive before onCreateView assigns binding, and reading an unset lateinit
            // would throw.
            if (::binding.isInitialized) {
                binding.progressContainer.visibility = View.GONE
            }
        })

        // Each change updates the button first, then the selection marks in the list and the strip
        // contents.
        manageViewModel.selectedContactsLiveData.observe(this, Observer { selectedContacts: List<SelectedContact> ->
            updateSubmitButton(selectedContacts)
            contactsAdapter.submitSelectedContacts(selectedContacts)
            selectedAdapter.submitData(selectedContacts)
        })
    }

    abstract val manageViewModel: SelectedContactsViewModel

    /**
     * Assigned in onCreateView; anything reading it earlier must check isInitialized.
     */
    lateinit var binding: ManageGroupChannelBaseFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent; the fragment framework attaches the returned root.
        binding = ManageGroupChannelBaseFragmentBinding.inflate(inflater, null, false)
        binding.apply {

            secondaryRecyclerView.layoutManager = createLayoutManager()

            secondaryRecyclerView.adapter = selectedAdapter
            addButton.setOnClickListener { update() }

            listRecyclerView.layoutManager = layoutManager

            listRecyclerView.addItemDecoration(adapter)
            listRecyclerView.adapter = contactsAdapter

            binding.searchToolbar.apply {
                // Stops the keyboard from switching to full-screen extract editing, which happens
                // in landscape.
                imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI
                findViewById<EditText>(R.id.searchEditTextSearch).setOnEditorActionListener(
                    SearchEditorActionListener(
                        EditorInfo.IME_FLAG_NO_EXTRACT_UI,
                        null,
                        this
                    )
                )

                getSearchToolbar().apply {
                    this.title =
                        getString(R.string.messaging_create_channel_title)
                    setTitleTextAppearance(context, R.style.TextStyle_Engage_AppBarTitle_DetailScreen)
                    setNavigationIcon(R.drawable.ic_close_grey)
                    setNavigationOnClickListener {
                        activity?.onBackPressed()
                    }

                    val menu = this.menu
                    // The loader is shown only when syncing is exactly true; false or a
                    // not-yet-set value hides it.
                    addMenuItem = menu.addLoader(requireContext()) {
                        isVisible = contactsViewModel.syncing.value == true

                        (actionView as LoadingIndicator).visible = contactsViewModel.syncing.value == true

                        setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                    }
                    // Tapping the search item opens the toolbar's search view.
                    searchMenuItem = menu.searchItem {
                        setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                        isVisible = true

                        actionView.setOnClickListener {
                            searchToolbar.showSearchView()
                        }
                    }
                    // While searching, the window resizes for the keyboard.
                    searchToolbar.setSearchViewShownListener {
                        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                    }
                    // Closing search returns to pan mode and shows the progress view, which the
                    // data observer hides again. It drops subscriptions and reloads the unfiltered
                    // list.
                    searchToolbar.setSearchViewHideListener {
                        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                        progressContainer.visibility = View.VISIBLE
                        disposables.clear()
                        searchViewModel.search("")
                    }
                }
                setSearchViewClickListener {

                }

                subscribeToSearch()
            }

        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() rather than dispose() keeps the container usable when the view is recreated.
        disposables.clear()
    }

    override fun onStart() {
        super.onStart()

        // Paired with removal in onStop, so each start registers again and receives the latest
        // syncing value.
        contactsViewModel.syncing.observe(this, loadingObserver)
    }

    override fun onStop() {
        super.onStop()

        contactsViewModel.syncing.removeObserver(loadingObserver)
    }

    override fun onItemSelected(contact: Contact) {
        // An external member cannot be newly added, but one already selected can still be toggled
        // off. For example, tapping an unselected external member only shows the snackbar.
        if (contact.externalWorkspaceMember && !manageViewModel.contacts.selected.contains(contact)) {
            Snackbar.make(binding.root, binding.root.resources.getText(R.string.messaging_cant_add_external_members), Snackbar.LENGTH_LONG).show()
        } else {
            manageViewModel.contacts.toggleSelection(contact)
        }
    }

    /**
     * The button shows with one or more selected contacts and hides with none.
     */
    open fun updateSubmitButton(selectedContacts: List<SelectedContact>) {
        if (selectedContacts.isNotEmpty()) {
            binding.addButton.show()
        } else {
            binding.addButton.hide()
        }
    }

    lateinit var addMenuItem: MenuItem
    private lateinit var searchMenuItem: MenuItem

    /**
     * The same instance as viewModel, under a second name.
     */
    val searchViewModel : ContactsViewModel
    get() = viewModel

    /**
     * ViewStateHolder receives the loading, empty and filled display callbacks.
     */
    private var pagedListUIState: ViewState by ViewStateHolder(::showLoadingState, ::showEmptyState, ::showFilledState)

    private fun showLoadingState() {
        binding.apply {
            subtitleText.visibility = View.GONE
            // INVISIBLE keeps the list's layout space while it is hidden.
            listRecyclerView.visibility = View.INVISIBLE
        }
    }

    private fun showEmptyState() {
        binding.apply {
            // In the empty state, the subtitle replaces the list.
            subtitleText.visibility = View.VISIBLE
            listRecyclerView.visibility = View.INVISIBLE
        }
    }

    private fun showFilledState() {
        binding.apply {
            subtitleText.visibility = View.GONE
            listRecyclerView.visibility = View.VISIBLE
        }
    }
}

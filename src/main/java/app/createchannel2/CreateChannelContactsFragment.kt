/*
 * Shows a searchable contact list for starting a channel and opens the channel that viewModel
 * emits. Contacts flow from searchViewModel.mediator into the injected adapter. Taps come back
 * through onItemSelected, which either rejects external members or hands the contact to viewModel.
 * Sync progress from pagedListViewModel drives a loader menu item, and it is observed only between
 * onStart and onStop. binding and both menu items are lateinit and are assigned in onCreateView,
 * which the fragment lifecycle runs before onStart.
 */
package app.createchannel2

import app.model.Channel
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.contacts.ContactsViewModel
import app.contacts.ItemListener
import app.contacts.LetterHeaderDecoration
import app.databinding.CreateSingleChannelFragmentBinding
import app.model.Contact
import app.model.ContactItemKey
import app.navigation2.BaseFragment
import app.sync.ModelSyncer
import app.ui3.addLoader
import app.ui3.addSearchItem
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.contactlist.BaseContactsAdapter
import com.quaranix.messenger.android.feature.createchannel.single.CreateChannelActivity
import app.paging.ViewState
import com.quaranix.messenger.android.views.LoadingIndicator
import com.google.android.material.snackbar.Snackbar
import app.paging.ViewStateHolder
import common.DisposableBag
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import io.reactivex.Scheduler as SchedulerProvider
import app.search.ui.SearchEditorActionListener

class CreateChannelContactsFragment : BaseFragment(), ItemListener {
    /**
     * The named qualifier selects the adapter registered as CreateChannelContactsAdapter;
     * ScrollToTopListener also reads its item count.
     */
    val contactsAdapter: BaseContactsAdapter<ContactItemKey, *> by inject(named("CreateChannelContactsAdapter"))
    private val viewModel: EffectHandler by inject()
    private val layoutManager: LinearLayoutManager by inject { parametersOf(this) }
    /**
     * LetterHeaderDecoration receives the adapter and this fragment as injection parameters.
     */
    private val itemDecoration: LetterHeaderDecoration by inject { parametersOf(contactsAdapter, this) }
    val searchViewModel: ContactsViewModel by inject { parametersOf(false) }
    private val pagedListViewModel: ModelSyncer by inject()
    val mainScheduler: SchedulerProvider by inject(named("MainScheduler"))
    val disposables: DisposableBag = DisposableBag()
    /**
     * A null syncing value counts as not loading.
     */
    private val loadingObserver = Observer<Boolean> { loading -> loaderMenuItem.isVisible = loading == true }
    /**
     * ViewStateHolder receives the loading, empty and filled renderers in that order.
     */
    private var pagedListUIState: ViewState by ViewStateHolder(::showLoadingState, ::showEmptyState, ::showFilledState)

    lateinit var binding: CreateSingleChannelFragmentBinding
    lateinit var searchMenuItem: MenuItem
    lateinit var loaderMenuItem: MenuItem

    override fun onStart() {
        super.onStart()
        // Observing from onStart and removing in onStop keeps the loader updated only while the
        // fragment is started.
        pagedListViewModel.syncing.observe(this, loadingObserver)
    }

    override fun onStop() {
        super.onStop()
        pagedListViewModel.syncing.removeObserver(loadingObserver)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // Each effect is treated as a Channel: it is opened and the host activity is finished.
        viewModel.effects.observe(this, Observer<Any> { navigator.openChannel(it as Channel, true); requireActivity().finish() })
        searchViewModel.errorHandler.errorLiveData.observe(this, Observer<Throwable> { error ->
            Snackbar.make(binding.root, error.message.orEmpty(), Snackbar.LENGTH_LONG).show()
        })
        // Starts a search with an empty query as soon as the fragment is created.
        searchViewModel.search("")
        // Each list emitted by mediator replaces the adapter contents through submitList.
        searchViewModel.mediator.observe(this, Observer { contacts -> contactsAdapter.submitList(contacts) })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CreateSingleChannelFragmentBinding.inflate(inflater, container, false)
        binding.recyclerView.apply {
            // The qualified this selects the injected field rather than the RecyclerView's own
            // layoutManager property.
            layoutManager = this@CreateChannelContactsFragment.layoutManager
            addItemDecoration(itemDecoration)
            adapter = contactsAdapter
        }
        binding.containerLayout.apply {
            isClickable = true
            gravity = Gravity.CENTER_VERTICAL

            // Resolves the theme's selectableItemBackground attribute to a drawable resource, so
            // the container shows standard touch feedback.
            TypedValue().apply {
                context.theme.resolveAttribute(R.attr.selectableItemBackground, this, true)
                setBackgroundResource(resourceId)
            }

            // The safe cast makes the click do nothing when the host is not a
            // CreateChannelActivity.
            setOnClickListener { (activity as? CreateChannelActivity)?.changeFragment() }
        }

        binding.toolbar.apply {
            // Stops the keyboard from switching to full-screen extract mode, for example in
            // landscape.
            imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI

            findViewById<EditText>(R.id.searchEditTextSearch)
                    .setOnEditorActionListener(SearchEditorActionListener(EditorInfo.IME_FLAG_NO_EXTRACT_UI, null, this))

            getSearchToolbar().apply {
                title = getString(R.string.messaging_create_channel_title)
                setTitleTextAppearance(context, R.style.TextStyle_Engage_AppBarTitle_DetailScreen)
                setNavigationIcon(R.drawable.ic_close_grey)
                setNavigationOnClickListener {
                    activity?.onBackPressed()
                }

                // The initial visibility copies the current syncing value, so the loader is
                // correct before loadingObserver first runs.
                loaderMenuItem = menu.addLoader(requireContext()) {
                    isVisible = pagedListViewModel.syncing.value == true
                    (actionView as LoadingIndicator).visible = pagedListViewModel.syncing.value == true
                    setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                }

                searchMenuItem = menu.addSearchItem(init = SearchItemInitializer(this@CreateChannelContactsFragment))
            }

            setupSearchHeader(
                    actionSearchViewShown = AdjustResizeClickListener(this@CreateChannelContactsFragment),
                    actionSearchViewHide = ResetSearchClickListener(this@CreateChannelContactsFragment),
                    actionViewCleared = NoOpViewClickListener
            )
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Subscriptions are cleared together with the view, while the fragment instance itself may
        // stay alive.
        disposables.clear()
    }

    override fun onItemSelected(item: Contact) {
        // Members of an external workspace cannot be added, so only a message is shown and
        // viewModel is not called.
        if (item.externalWorkspaceMember) {
            val root = binding.root
            Snackbar.make(root, root.resources.getText(R.string.messaging_cant_add_external_members), Snackbar.LENGTH_LONG).show()
        } else {
            viewModel.onLoadData(item)
        }
    }

    private fun showLoadingState() {
        binding.titleView.setVisibility(View.GONE)
        // INVISIBLE keeps the list's layout space, unlike GONE on the title.
        binding.recyclerView.setVisibility(View.INVISIBLE)
    }

    private fun showEmptyState() {
        binding.titleView.setVisibility(View.VISIBLE)
        binding.recyclerView.setVisibility(View.INVISIBLE)
    }

    private fun showFilledState() {
        binding.titleView.setVisibility(View.GONE)
        binding.recyclerView.setVisibility(View.VISIBLE)
    }

}

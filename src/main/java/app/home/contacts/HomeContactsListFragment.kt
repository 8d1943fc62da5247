/*
 * Shows the home contacts list in a RecyclerView and, when the engage feature is on, a row of
 * new-colleague suggestions placed in the activity's shared app-bar container. In onCreate it
 * subscribes to the view model's LiveData for the empty state, new colleagues, the merged contact
 * list and errors, and feeds results into the adapters. It then starts an empty search to load
 * everything. The toolbar search view sends each text change to the same search. onViewCreated
 * adds a ColleagueItemView to the shared container and onDestroyView removes it again.
 * onFragmentShown and onFragmentHidden switch the toolbar, the sync-progress observation and the
 * visibility of that container's children.
 */
package app.home.contacts

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.forEach
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.koin.core.qualifier.named
import app.contacts.ContactsViewModel
import app.contacts.ItemListener
import app.contacts.LetterHeaderDecoration
import app.ui.decoration.ContactsConfig
import app.ui.decoration.ContactsSeparatorDecoration
import app.home.VisibilityCallback
import app.model.ColleagueSuggestion
import app.model.Contact
import app.model.ContactItemKey
import app.navigation2.BaseFragment
import app.navigation2.FeatureManager
import app.observer.ViewClickHandler
import app.sync.ModelSyncer
import app.ui3.animateIn
import app.util.showContextToast as toast
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.AppNavigator
import com.quaranix.messenger.android.feature.contactlist.BaseContactsAdapter
import com.quaranix.messenger.android.feature.home.HomeActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel

class HomeContactsListFragment : BaseFragment(), ItemListener {

    /**
     * Both emptyState and syncing drive this one observer. It looks up the view on every change
     * and returns early when the fragment has no view, because it is registered with the fragment
     * itself as owner rather than the view lifecycle.
     */
    private val loadingObserver = Observer<Boolean> { showLoading ->
        val fragmentView = view ?: return@Observer

        fragmentView.findViewById<ProgressBar>(R.id.contacts_fragment_progress)
            ?.isVisible = showLoading
    }

    /**
     * Resolved lazily under the "HomeContactsAdapter" qualifier, so the lookup happens on first
     * use rather than at construction.
     */
    val contactsAdapter: BaseContactsAdapter<ContactItemKey, *> by lazy {
        getKoin().get<BaseContactsAdapter<ContactItemKey, *>>(named("HomeContactsAdapter"))
    }

    val newColleaguesAdapter: NewColleaguesAdapter by lazy {
        getKoin().get<NewColleaguesAdapter>()
    }

    /**
     * ColleagueTouchCallback receives addColleague as its callback, so gestures it handles on a
     * suggestion end up adding that colleague through the view model.
     */
    private val newColleaguesTouchHelper: ItemTouchHelper by lazy {
        ItemTouchHelper(ColleagueTouchCallback(::addColleague))
    }

    /**
     * Separate named layout managers are kept for the two lists because a RecyclerView
     * LayoutManager can be attached to only one RecyclerView at a time.
     */
    private val colleaguesLayoutManager: LinearLayoutManager by lazy {
        getKoin().get<LinearLayoutManager>(named("ColleaguesLayoutManager"))
    }

    private val newColleaguesLayoutManager: LinearLayoutManager by lazy {
        getKoin().get<LinearLayoutManager>(named("NewColleaguesLayoutManager"))
    }

    /**
     * NONE skips synchronization, so this relies on the view model being accessed from one thread,
     * as the lifecycle callbacks are.
     */
    val contactListViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<ContactsViewModel>()
    }

    private val homeViewModel: ModelSyncer by lazy {
        getKoin().get<ModelSyncer>()
    }

    private val featureToggles: FeatureManager by lazy {
        getKoin().get<FeatureManager>()
    }

    private var contactsListener: VisibilityCallback? = null

    private val contactsDividerDecoration by lazy {
        getKoin().get<LetterHeaderDecoration>()
    }

    private val newColleaguesItemDecoration by lazy {
        getKoin().get<ContactsConfig>()
    }

    private val contactsSeparatorDecoration by lazy {
        getKoin().get<ContactsSeparatorDecoration>()
    }

    var searchMenuItem: MenuItem? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is VisibilityCallback) contactsListener = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is never called and the search item never appears.
        setHasOptionsMenu(true)

        // These observers use the fragment lifecycle. They stay active from onCreate to onDestroy,
        // across view recreation, so adapters can receive data while no view exists.
        contactListViewModel.emptyState.observe(this, loadingObserver)

        // Suggestions are observed only with engage on. Otherwise the adapter stays empty, so the
        // itemCount check in onFragmentShown never reveals the row.
        if (featureToggles.isEngageEnabled()) {
            contactListViewModel.newColleagues.observe(
                this,
                Observer { colleagues ->

                    newColleaguesAdapter.setData(colleagues)
                }
            )
        }

        contactListViewModel.mediator.observe(
            this,
            Observer { contacts ->

                contactsAdapter.setData(contacts)
            }
        )

        contactListViewModel.errorHandler.errors.observe(
            this,
            Observer { uiError ->

                uiError.messageId?.let {
                    // With a message id, a snackbar is shown on the root view. Its action
                    // dismisses it and then runs the error's own action, if any.
                    requireView().rootView.snackError(it, action = {
                        dismiss()
                        uiError.action?.invoke()
                    })
                }
                    ?: run {
                        // Without a message id, the error's action runs immediately with nothing
                        // shown.
                        uiError.action?.invoke()
                    }
            }
        )

        // An empty query requests the unfiltered list for the first load, using the same path the
        // search box uses.
        contactListViewModel.search("")
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.contacts_search, menu)

        val item = menu.findItem(R.id.contactsSearch)
        if (item != null) {
            searchMenuItem = item
            (item.actionView as SearchView?)?.apply {
                // A very large max width lets the expanded SearchView fill the toolbar instead of
                // stopping at its default width cap.
                maxWidth = 10000
                setOnQueryTextListener(
                    object : SearchView.OnQueryTextListener {
                        override fun onQueryTextChange(newText: String?): Boolean {

                            // A null text is treated as an empty query, which brings back the full
                            // list when the box is cleared.
                            contactListViewModel.search(newText ?: "")

                            return true
                        }
                        // Submitting is consumed with no further action, since results already
                        // follow each text change.
                        override fun onQueryTextSubmit(query: String?) = true
                    }
                )
            }

            // The bottom navigation is hidden while search is expanded and shown again on
            // collapse. Returning true lets the expand or collapse go ahead.
            item.setOnActionExpandListener(
                object : MenuItem.OnActionExpandListener {
                    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                        (activity as HomeActivity?)?.apply {
                            findViewById<BottomNavigationView>(R.id.bottomNavigation)?.setVisibility(View.GONE)
                        }
                        return true
                    }
                    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                        (activity as HomeActivity?)?.apply {
                            findViewById<BottomNavigationView>(R.id.bottomNavigation)?.setVisibility(View.VISIBLE)
                        }
                        return true
                    }
                }
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return LayoutInflater.from(requireActivity())
            .inflate(R.layout.fragment_home_contacts, container, false)
    }

    private fun addColleague(colleague: ColleagueSuggestion) {
        // The suggestion's underlying contact is passed to the view model inside a coroutine
        // started with launch.
        launch {
            contactListViewModel.addNewColleague(
                colleague.contactItem.contact
            )
        }
    }

    override fun onItemSelected(contact: Contact) {
        // Any exception from opening the details screen is shown as a no-permission toast. If
        // there is no activity, nothing is shown.
        try {
            appNavigator.openContactDetails(contact.id)
        } catch (e: Exception) {
            activity?.let { c ->
                c.toast(R.string.shared_no_permission_subtitle)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The non-null assertion makes the host activity's additional app-bar container a
        // precondition of this fragment.
        val mainContent = requireActivity().findViewById<ConstraintLayout>(
            R.id.homeActivityAdditionalAppBarContent
        )!!

        // This view is added to the activity's shared app bar area on every onViewCreated and
        // removed again in onDestroyView.
        val colleagueContent = ColleagueItemView(requireContext())
        mainContent.addView(colleagueContent)

        view.findViewById<RecyclerView>(R.id.contacts_fragment_recycler_view)!!.apply {
            layoutManager = colleaguesLayoutManager
            addItemDecoration(contactsDividerDecoration)
            addItemDecoration(contactsSeparatorDecoration)
            adapter = contactsAdapter
            // The list's height is fixed to the full screen height in pixels, whatever its
            // parent's size.
            layoutParams.height = context.resources.displayMetrics.heightPixels
        }

        if (featureToggles.isEngageEnabled()) {
            requireActivity().findViewById<ConstraintLayout>(R.id.homeActivityAdditionalAppBarContent)!!.run {
                // findViewById on the container searches its descendants, so this finds the list
                // inside the ColleagueItemView that was just added.
                newColleaguesTouchHelper.attachToRecyclerView(findViewById<RecyclerView>(R.id.contactsHomeNewColleaguesList))
                findViewById<RecyclerView>(R.id.contactsHomeNewColleaguesList)!!.apply {
                    layoutManager = newColleaguesLayoutManager
                    addItemDecoration(newColleaguesItemDecoration)
                    adapter = newColleaguesAdapter
                }
                // The clear icon dismisses its view and asks the view model to drop every
                // suggestion.
                findViewById<AppCompatImageView>(R.id.contactsHomeNewColleaguesClear)!!.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        view?.dismiss()
                        contactListViewModel.removeAllNewColleagues()
                    }
                })
            }
        } else {
            // With engage off, the whole suggestions container in the shared area is hidden.
            mainContent.findViewById<LinearLayout>(R.id.contactsHomeNewColleaguesContainer)?.isVisible = false
        }
    }

    override fun onDestroyView() {
        // Detaching the layout managers frees them from the old RecyclerViews, so the next
        // onViewCreated can attach the same instances to new ones.
        view?.findViewById<RecyclerView>(R.id.contacts_fragment_recycler_view)?.layoutManager = null
        activity?.findViewById<ConstraintLayout>(R.id.homeActivityAdditionalAppBarContent)?.let { content ->
            (0 until content.childCount)
                .map { content.getChildAt(it) }
                .filterIsInstance<ColleagueItemView>()
                .forEach { row ->
                    row.findViewById<RecyclerView>(R.id.contactsHomeNewColleaguesList)?.layoutManager = null
                    // Every ColleagueItemView is removed here, so the next onViewCreated does not
                    // stack a second row in the shared container.
                    content.removeView(row)
                }
        }
        // Cleanup runs before super so the fragment's view is still reachable.
        super.onDestroyView()
    }

    override fun onFragmentShown() {
        super.onFragmentShown()

        // Sync progress is observed only while the tab is shown; onFragmentHidden removes this
        // observer.
        homeViewModel.syncing.observe(this, loadingObserver)

        (activity as? HomeActivity)?.apply {

            val toolbarTitle: TextView? = findViewById(
                R.id.home_fragment_toolbar_title
            )

            toolbarTitle?.text = contactListViewModel.tabTitle
            findViewById<View>(R.id.home_fragment_toolbar_avatar)?.isVisible = true
            val appBar = findViewById<AppBarLayout>(R.id.home_activity_app_bar_layout)
            appBar?.apply {
                setExpanded(true, true)
                // The app bar lifts based on scrolling of the contacts list while this tab is
                // shown.
                setLiftOnScrollTargetViewId(R.id.contacts_fragment_recycler_view)
            }
            findViewById<FloatingActionButton>(R.id.floatActionButton)?.animateIn(startDelay = 200)

            findViewById<ConstraintLayout>(R.id.homeActivityAdditionalAppBarContent)?.forEach { child ->
                if (child is ColleagueItemView) {
                    // The suggestion row is shown only when there is at least one suggestion. With
                    // zero it keeps the hidden state left by onFragmentHidden.
                    if (newColleaguesAdapter.itemCount > 0) {
                        child.isVisible = true
                    }
                }
            }
        }
    }

    override fun onFragmentHidden() {
        super.onFragmentHidden()

        // Every child of the shared container is hidden, not only ColleagueItemView rows, so other
        // tabs' content there is hidden too.
        requireActivity().findViewById<ConstraintLayout>(R.id.homeActivityAdditionalAppBarContent)?.apply {
            (0 until childCount)
                .map { getChildAt(it) }
                .forEach { child -> child.isVisible = false }
        }

        homeViewModel.syncing.removeObserver(loadingObserver)
    }

    fun scrollContactsToTop() {
        // Scrolling happens only when the adapter has at least one item.
        if (contactsAdapter.itemCount > NO_ACTION) {
            (view?.findViewById<RecyclerView>(R.id.contacts_fragment_recycler_view) as RecyclerView)
                .scrollToPosition(NO_ACTION)
        }
    }

    companion object {
        const val NO_ACTION = 0
    }

    /**
     * The fragment's own definitions (adapters, layout managers, decorations) are scoped to this
     * fragment, so lookups go through its scope, which also reaches the app-wide ones.
     */
    private fun getKoin() = scope

    /**
     * Gives outside callers the same lazily created view model under a shorter name.
     */
    val viewModel: ContactsViewModel
        get() = contactListViewModel

    /**
     * Loads the contact list again; started from the view's retry click.
     */
    suspend fun loadContactList() = ContactListLoadContinuation(this).load()
}

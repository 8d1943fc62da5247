/*
 * Runs the global search screen. A toolbar SearchView writes submitted queries into the view
 * model's searchTerm, and onViewCreated registers observers on the view model's LiveData streams
 * and translated captions. Expanding the search item enters search mode by hiding the bottom
 * navigation and the inline search row, and collapsing it reverses each change. Type chips use
 * their GlobalSearchType index as view id, so a show-all footer tap can select the matching chip
 * and scroll to it. Result taps are routed by result subtype to the app navigator.
 */
package globalsearch

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.dpToPx
import app.core.dpToPxInt
import app.di.ActionDispatcher
import app.feature.fileDetails.FileItem
import app.model.News
import app.navigation2.BaseFragment
import app.observer.ContactClickListener
import app.observer.ViewClickHandler
import app.ui.observers.CallbackObserver
import app.ui3.fadeOut
import app.ui3.hideKeyboard
import app.ui3.toVisibility
import com.quaranix.esa.engage.android.R
import app.databinding.GlobalSearchFragmentBinding
import app.search.model.SearchResult
import app.search.model.GlobalSearchType
import com.quaranix.messenger.android.feature.home.HomeActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.chip.Chip
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.util.fragmentViewBinding
import io.noties.markwon.Markwon
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.decoration.ContactsConfig

class GlobalSearchFragment :
    BaseFragment(R.layout.fragment_global_search),
    ShowAllListener,
    ResultClickListener {

    val binding by fragmentViewBinding(GlobalSearchFragmentBinding::bind)
    val viewModel by viewModel<GlobalSearchViewModel>()
    /**
     * Set once the menu is inflated and null before that, so every use goes through a safe call.
     */
    var searchMenuItem: MenuItem? = null
    /**
     * The observer last registered by observeResults, kept so the next call can remove it first.
     */
    private var resultsObserver: ViewStateObserver? = null

    /**
     * Built on first access, with 12 dp converted to whole pixels.
     */
    val chipBackground: ContactsConfig by lazy { ContactsConfig(dpToPxInt(12), true) }

    val searchRepository: GlobalSearchAdapter2 by inject()
    val recentRepository: GlobalSearchAdapter by inject()
    private val settingsService: Markwon by inject()

    /**
     * The collapse listener in onCreateOptionsMenu undoes each step here. The host activity must
     * contain a view with id bottomNavigation, because the lookup result is used without a null
     * check.
     */
    fun enterSearchMode() {
        val isHome = activity is HomeActivity
        activity?.let {
            it.findViewById<BottomNavigationView>(R.id.bottomNavigation).visibility = View.GONE
        }
        searchMenuItem?.isVisible = true
        binding.searchLayout.visibility = View.GONE
        binding.rootLayout.setBackgroundResource(R.color.n50)
    }

    /**
     * Empties the search query, which resets the results screen, and closes the search field.
     */
    fun clearSearch() {
        // Passing false for submit clears the text without firing onQueryTextSubmit, so the empty
        // text reaches only onQueryTextChange.
        searchMenuItem?.let { item ->
            (item.actionView as? SearchView)?.setQuery("", false)
            item.collapseActionView()
        }
    }

    fun setContentVisible(visible: Boolean) {
        // Toggles only the type chip bar.
        binding.searchTypesBar.visibility = visible.toVisibility()
    }

    fun setProgressVisible(visible: Boolean) {
        // Toggles the results list itself, not a progress indicator.
        binding.searchRecyclerView.visibility = visible.toVisibility()
    }

    fun showSuggestions(
        visible: Boolean,
        suggestions: List<String>? = emptyList()
    ) {
        val binding = binding

        // The zero-results panel follows the flag, while the three suggestion views below follow
        // only whether the list has entries.
        binding.zeroResultsView.visibility = visible.toVisibility()

        // Old chips are dropped first, so repeated calls replace the chips instead of appending; a
        // null list then adds nothing.
        binding.suggestionsChipsGroup.removeAllViews()
        suggestions?.forEach {
            val group = binding.suggestionsChipsGroup
            val chip = Chip(context, null, R.attr.SuggestionsChipChoiceStyle)
            chip.text = it
            chip.chipStrokeWidth = dpToPx(1f)
            // Each chip's listener gets the fragment and that chip's own suggestion text.
            chip.setOnClickListener(ContactClickListener(this, it))
            group.addView(chip)
        }
        // With the default empty list this is false, which hides the did-you-mean text, the chips
        // and the otherwise text; listOf("cats") shows all three.
        val visibleNow = suggestions?.isNotEmpty().toVisibility()
        binding.didYouMeanText.visibility = visibleNow
        binding.suggestionsChipsGroup.visibility = visibleNow
        binding.otherwiseText.visibility = visibleNow
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.global_search_menu, menu)

        menu.findItem(R.id.globalSearch)?.let { item ->
            searchMenuItem = item
            // Stays hidden until onMenuItemActionExpand calls enterSearchMode.
            item.isVisible = false

            val searchView = item.actionView as SearchView
            // A maximum width far beyond screen sizes lets the expanded field span the whole
            // toolbar.
            searchView.maxWidth = 10000
            searchView.setIconifiedByDefault(true)
            searchView.setOnQueryTextListener(
                object : SearchView.OnQueryTextListener {
                    override fun onQueryTextChange(newText: String?): Boolean {
                        // Only a cleared query resets the screen; typed text does nothing until it
                        // is submitted.
                        if (newText.isNullOrEmpty()) {
                            with(binding) {
                                loadProgressBar.visibility = View.GONE
                                setContentVisible(false)
                                showSuggestions(false)
                                setProgressVisible(false)
                                // Each call replaces the results observer on singleEvents for
                                // the view lifecycle, so repeated clears keep a single one.
                                observeResults(true)
                                // Drops all type chips and returns the bar to its start, so an old
                                // scroll offset does not carry over.
                                searchTypeChipsGroup.removeAllViews()
                                searchTypesBar.scrollTo(0, 0)
                            }
                        }
                        // Returning true marks the change as handled, so the SearchView takes no
                        // default action.
                        return true
                    }

                    override fun onQueryTextSubmit(
                        newText: String?
                    ): Boolean {
                        val newTextOrEmpty = newText?.trimStart()
                        // A query that is blank after trimming leading whitespace, such as "   ",
                        // is ignored. Otherwise the untrimmed text is stored, so "  cat" keeps its
                        // spaces.
                        if (newTextOrEmpty.isNullOrEmpty()) return true

                        // Writing searchTerm reaches the SearchStateObserver with number 0
                        // registered in onViewCreated.
                        viewModel.searchTerm.value = newText
                        searchView.hideKeyboard()
                        return true
                    }
                }
            )
            item.setOnActionExpandListener(
                object : MenuItem.OnActionExpandListener {
                    override fun onMenuItemActionCollapse(
                        item: MenuItem?
                    ): Boolean {
                        val isHome = activity is HomeActivity
                        activity?.let {
                            it.findViewById<BottomNavigationView>(R.id.bottomNavigation).visibility = View.VISIBLE
                        }
                        // Hides the menu item again and restores the inline search row and the
                        // white background, the reverse of enterSearchMode.
                        searchMenuItem?.isVisible = false
                        binding.searchLayout.visibility = View.VISIBLE
                        binding.rootLayout.setBackgroundResource(R.color.white)
                        return true
                    }

                    override fun onMenuItemActionExpand(
                        item: MenuItem?
                    ): Boolean {
                        enterSearchMode()
                        return true
                    }
                }
            )
        }
    }

    fun observeResults(visible: Boolean) {
        // Removing the previous observer first keeps at most one ViewStateObserver on
        // singleEvents; without this, each call would add another.
        resultsObserver?.let { viewModel.singleEvents.removeObserver(it) }
        val observer = ViewStateObserver(this, visible)
        resultsObserver = observer
        viewModel.singleEvents.observe(
            viewLifecycleOwner,
            observer
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this, onCreateOptionsMenu is never called and searchMenuItem stays null.
        setHasOptionsMenu(true)

        val binding = binding
        // Lets LiveData used in the layout's binding expressions update for as long as the view
        // lives.
        binding.lifecycleOwner = viewLifecycleOwner

        val type = GlobalSearchViewModel.GlobalSearchTranslations()
        // singleEvents also gets the ViewStateObserver that observeResults adds further down.
        viewModel.singleEvents.observe(
            viewLifecycleOwner,
            CallbackObserver(binding, this)
        )

        // The listener receives checked chip ids, which addChip sets to GlobalSearchType indexes.
        binding.searchTypeChipsGroup.setOnCheckedChangeListener(
            ActionDispatcher(this)
        )

        // The number tells each SearchStateObserver which stream it serves: 0 searchTerm, 1
        // searchGrouped, 2 searchResults and 3 distinctSearchType.
        viewModel.searchTerm.observe(
            viewLifecycleOwner,
            SearchStateObserver(this, 0)
        )

        binding.searchEditText.also { editText ->
            editText.setOnClickListener(ViewClickHandler(this))
            editText.hint = viewModel.translationsRepository.getFormattedString(
                R.string.global_search_title
            )
        }

        // Registers the first ViewStateObserver; later calls from onQueryTextChange replace it.
        observeResults(true)

        viewModel.searchGrouped.observe(
            viewLifecycleOwner,
            SearchStateObserver(this, 1)
        )
        viewModel.searchResults.observe(
            viewLifecycleOwner,
            SearchStateObserver(this, 2)
        )
        viewModel.distinctSearchType.observe(
            viewLifecycleOwner,
            SearchStateObserver(this, 3)
        )

        // Each observeAndBind call pairs a key number with a caption from the translations
        // repository: 0 and 5 to 13 carry the title, show-all button, hint and seven chip labels,
        // and 1 to 4 carry the zero-results texts.
        with(viewModel) {
            val caption = translationsRepository
            val observer = singleEvents
            observeAndBind(this, type, 0, observer, caption.getString(R.string.global_search_title))
            observeAndBind(this, type, 5, observer, caption.getString(R.string.global_search_show_all_button))
            observeAndBind(this, type, 6, observer, caption.getString(R.string.global_search_hint))
            observeAndBind(this, type, 7, observer, caption.getString(R.string.global_search_chip_everything))
            observeAndBind(this, type, 8, observer, caption.getString(R.string.global_search_chip_pages))
            observeAndBind(this, type, 9, observer, caption.getString(R.string.global_search_chip_communities))
            observeAndBind(this, type, 10, observer, caption.getString(R.string.global_search_chip_posts))
            observeAndBind(this, type, 11, observer, caption.getString(R.string.global_search_chip_files))
            observeAndBind(this, type, 12, observer, caption.getString(R.string.global_search_chip_blogs))
            observeAndBind(this, type, 13, observer, caption.getString(R.string.global_search_chip_wikis))
            // The did-not-match caption gets a single space as its format argument.
            observeAndBind(
                this,
                type,
                1,
                observer,
                caption.getString(
                    R.string.global_search_empty_error_term_did_not_match,
                    " "
                )
            )
            observeAndBind(
                this,
                type,
                2,
                observer,
                caption.getString(R.string.global_search_empty_error_did_you_mean)
            )
            observeAndBind(
                this,
                type,
                3,
                observer,
                caption.getString(R.string.global_search_empty_error_otherwise)
            )
            observeAndBind(
                this,
                type,
                4,
                observer,
                caption.getString(R.string.global_search_empty_error_suggestions)
            )
        }

        // The results list is vertical and not reversed.
        binding.searchRecyclerView.also { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        }
    }

    override fun onShowAllClick(type: SearchResult.Footer) {
        val searchType = type.searchType
        val chipGroup = binding.searchTypeChipsGroup
        // This works because addChip uses type.index as the chip id. Checking the chip also
        // reaches the chip group's checked-change listener.
        chipGroup.check(searchType.index)
        // A chip for this type must already exist; otherwise the lookup finds no view for the
        // non-null Chip.
        val chip: Chip = chipGroup.findViewById(chipGroup.checkedChipId)
        // Scrolls the type bar so the selected chip comes into view.
        binding.searchTypesBar.smoothScrollTo(chip.left, chip.top)
        viewModel.setSearchType(type.searchType)
    }

    fun addChip(
        drawable: Drawable?,
        label: String,
        type: GlobalSearchType,
        checked: Boolean
    ) {
        val chip = Chip(context, null, R.attr.ChipChoiceStyle)
        // The id ties the chip to its type: onShowAllClick checks a chip by this index and reads
        // it back through checkedChipId.
        chip.id = type.index
        chip.text = label
        chip.chipIconSize = dpToPx(16f)
        chip.chipStartPadding = dpToPx(12f)
        chip.chipEndPadding = dpToPx(12f)
        chip.chipStrokeWidth = dpToPx(1f)
        chip.chipIcon = drawable
        // The checked state shows only through styling, so the type icon stays visible either way.
        chip.isCheckedIconVisible = false
        chip.isChipIconVisible = true
        chip.isChecked = checked
        binding.searchTypeChipsGroup.addView(chip)
    }

    fun getTypeIcon(type: GlobalSearchType?): Drawable? {
        // Used as an expression, this when must cover every GlobalSearchType, so a new constant
        // fails to compile until it gets an icon; null shares the everything icon.
        val iconId = when (type) {
            null,
            GlobalSearchType.EVERYTHING -> R.drawable.ic_global_search_type_everything
            GlobalSearchType.FILE -> R.drawable.ic_global_search_type_files
            GlobalSearchType.PAGE -> R.drawable.ic_global_search_type_pages
            GlobalSearchType.COMMUNITY -> R.drawable.ic_global_search_type_communities
            GlobalSearchType.BLOG_ARTICLE -> R.drawable.ic_global_search_type_blog_articles
            GlobalSearchType.WIKI_ARTICLE -> R.drawable.ic_global_search_type_wiki_articles
            GlobalSearchType.TIMELINE_POST -> R.drawable.ic_global_search_type_timeline_posts
        }
        return ContextCompat.getDrawable(
            binding.root.context,
            iconId
        )
    }

    override fun onResultClick(result: SearchResult) {
        when (result) {
            is SearchResult.SearchSenderEntity -> {
                val appNavigator = appNavigator
                // Only "page" and "workspace" senders navigate; any other sender type is ignored.
                when (result.senderType) {
                    "page" -> appNavigator.openEvtaRiaDetail(result.idOrSlug)
                    "workspace" -> appNavigator.openCommunityDetails(result.idOrSlug)
                }
            }
            is SearchResult.SearchTimelinePostEntity -> appNavigator.openTimelineItem(
                result.id
            )
            is SearchResult.SearchBlogArticleEntity -> {
                appNavigator.openNews(News(result.id, result.appId, result.senderId))
                // Only blog articles also collapse the search field after opening.
                searchMenuItem?.collapseActionView()
            }
            is SearchResult.SearchWikiArticleEntity -> {
                appNavigator.openWikiArticle(
                    result.id,
                    result.appId,
                    result.senderId
                )
            }
            is SearchResult.SearchFileEntity -> {
                // The file detail screen gets the id, parent and sender, with null as the fourth
                // value.
                val item = FileItem(
                    result.id,
                    result.parentId,
                    result.senderId,
                    null
                )
                appNavigator.openFileDetails(item)
            }
            else -> {
            }
        }
    }

    /** The tab is shown (tabs are hidden and shown, not resumed): the toolbar takes its title. */
    override fun setupToolbar() {
        activity?.findViewById<TextView?>(R.id.home_fragment_toolbar_title)?.text = viewModel.title
    }

    override fun onResume() {
        super.onResume()
        // Toolbar setup runs only inside HomeActivity. Every view lookup is null-safe, so a
        // missing view is skipped.
        if (activity is HomeActivity) {
            activity?.apply {
                findViewById<TextView?>(R.id.home_fragment_toolbar_title)?.also { textView ->
                    textView.text = viewModel.title
                }
                findViewById<View?>(R.id.home_fragment_toolbar_avatar)?.also { avatar ->
                    avatar.visibility = View.VISIBLE
                }
                findViewById<AppBarLayout>(R.id.home_activity_app_bar_layout)?.apply {
                    setExpanded(true, true)
                    // Makes the app bar lift in response to scrolling of the results list.
                    setLiftOnScrollTargetViewId(R.id.searchRecyclerView)
                }
                // The floating action button fades out over 200 ms while this screen is shown.
                findViewById<FloatingActionButton>(R.id.floatActionButton)?.also { fab ->
                    fab.fadeOut(200L)
                }
            }
        }
    }
}

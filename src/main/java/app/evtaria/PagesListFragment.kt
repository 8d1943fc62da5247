/*
 * Shows one tab of pages in a swipe-to-refresh list fed by EvtaRiaViewModel. On view creation it
 * wires the refresh layout and the recycler, starts a feed reload, and then observes the paged
 * list and the refreshing flag. Subscribe and unsubscribe clicks both go to toggleSubscription.
 * Selecting a page opens its detail screen by pageId.
 */
package app.evtaria

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.navigation2.BaseFragment
import app.feature.channel.ViewDataObserver
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.evtaria.PageAdapter
import com.quaranix.messenger.android.io.persistence.data.Page
import app.util.fragmentViewBinding
import app.databinding.FragmentPagesListBinding
import di.FileKeyboardCommitListener
import app.ui.observers.CallbackObserver
import org.koin.androidx.viewmodel.ext.android.getViewModel

open class PagesListFragment : BaseFragment(R.layout.fragment_pages_list), PageSelectionListener,
    PageActionListener {

    /**
     * Resolved from the fragment's scope on first access and kept for the fragment's lifetime,
     * across view recreations.
     */
    val pageAdapter: PageAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { scope.get<PageAdapter>() }
    private val linearLayoutManager: LinearLayoutManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { scope.get<
        LinearLayoutManager>() }
    val viewModel: EvtaRiaViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<EvtaRiaViewModel>() }
    private val binding by fragmentViewBinding(FragmentPagesListBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.subscriptionSwipeRefreshLayout.setColorSchemeColors(
            ContextCompat.getColor(requireContext(), R.color.action_color)
        )
        binding.subscriptionSwipeRefreshLayout.setOnRefreshListener(FileKeyboardCommitListener(this))

        with(binding.subscriptionRecyclerView) {
            layoutManager = linearLayoutManager
            adapter = pageAdapter
        }

        // This runs on every view creation, so each return to this view clears and reloads the
        // stored pages.
        viewModel.refreshPageFeed()

        // Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // even if the fragment survives.
        viewModel.pagedList.observe(viewLifecycleOwner, CallbackObserver(this, binding))
        viewModel.refreshing.observe(viewLifecycleOwner, ViewDataObserver(binding))
    }

    override fun onSubscribeClick(item: Page) {
        viewModel.toggleSubscription(item)
    }

    /**
     * Same call as subscribe, because the view model receives only the page and not which button
     * was pressed.
     */
    override fun onUnsubscribeClick(item: Page) {
        viewModel.toggleSubscription(item)
    }

    override fun onPageSelected(pageItem: Page) {
        appNavigator.openEvtaRiaDetail(pageItem.pageId)
    }
}

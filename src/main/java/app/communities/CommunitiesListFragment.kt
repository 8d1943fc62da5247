/*
 * Displays communities in a swipe-to-refresh list. The layout manager, adapter, both item
 * decorations and a shared RefreshStateHolder are injected by Koin, and the list view model is
 * tied to the fragment. onViewCreated wires up the refresh layout and RecyclerView, asks the view
 * model to refresh, and then observes the communities, loading state, leave result and the
 * holder's refresh stream against the view lifecycle. The CommunityActionListener callbacks pass
 * user actions on to the view model's join and leave methods, or to the navigator.
 */
package app.communities

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.CommunitiesListBinding
import app.di.ActionDispatcher
import app.navigation2.BaseFragment
import app.observer.ObserverDispatcher
import app.repository2.RefreshStateHolder
import app.ui.decoration.BottomItemDecoration
import app.ui.decoration.ContactsConfig
import app.ui.observers.CallbackObserver
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.communities.CommunitiesAdapter
import com.quaranix.messenger.android.io.network.exceptions.CantAccessCommunitiesException
import com.quaranix.messenger.android.io.persistence.data.Community
import app.util.fragmentViewBinding
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Shows the list of communities.
 */
class CommunitiesListFragment :
  BaseFragment(R.layout.fragment_communities_list),
  CommunityActionListener {

  /**
   * Koin's inject delegate is lazy, so each dependency is resolved on first access in
   * onViewCreated, not at construction.
   */
  private val layoutManager: LinearLayoutManager by inject()
  val adapter: CommunitiesAdapter by inject()
  private val dividerDecoration: BottomItemDecoration by inject()
  private val spacingDecoration: ContactsConfig by inject()
  private val listViewModel: RefreshStateHolder by inject()

  /**
   * Because this comes from Koin's viewModel delegate, the instance is kept across configuration
   * changes.
   */
  val viewModel: CommunitiesListViewModel by viewModel()
  private val binding: CommunitiesListBinding by fragmentViewBinding(CommunitiesListBinding::bind)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.refreshLayout.apply {
      setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.action_color))
      setOnRefreshListener(ActionDispatcher(this@CommunitiesListFragment))
    }

    binding.recyclerView.apply {
      setLayoutManager(this@CommunitiesListFragment.layoutManager)

      addItemDecoration(dividerDecoration)
      addItemDecoration(spacingDecoration)

      setAdapter(this@CommunitiesListFragment.adapter)
      emptyView = binding.emptyStateView
    }

    // The refresh starts before the observers are attached. LiveData delivers the latest value
    // once they are active, so the result is not lost.
    viewModel.refreshCommunities()

    // The observers are bound to viewLifecycleOwner, so they are removed when the view is
    // destroyed and attached again on the next onViewCreated.
    viewModel.communities.observe(viewLifecycleOwner, CallbackObserver(binding, this))
    viewModel.isLoading.observe(viewLifecycleOwner, ObserverDispatcher(binding))
    viewModel.leaveResult.observe(viewLifecycleOwner, MarkAsReadHeaderCallback(this, 0))

    listViewModel.refreshMyCommunities.observe(viewLifecycleOwner, MarkAsReadHeaderCallback(this, 1))
  }

  override fun onCommunitySelected(item: Community) {
    try {
      appNavigator.openCommunityDetails(item.communityId)
    } catch (e: CantAccessCommunitiesException) {
      // If the navigator throws CantAccessCommunitiesException, no screen opens and the
      // no-permission subtitle is observed instead.
      viewModel.noPermissionSubtitle.observe(viewLifecycleOwner, MarkAsReadHeaderCallback(this, 3))
    }
  }

  override fun onJoinRequested(item: Community) {
    viewModel.joinCommunity(item)
  }

  override fun onInviteAccepted(item: Community) {
    viewModel.joinCommunity(item)
  }

  override fun onInviteRejected(item: Community) {
    // Rejecting an invite goes through the same leave path as leaving a joined community.
    viewModel.leaveCommunity(item)
  }

  override fun onLeaveRequested(item: Community) {
    launch { viewModel.leaveCommunity(item) }
  }

  override fun onCommunityMenuOpened(item: Community) {
    viewModel.joinCommunity(item)
  }
}

package app.communities

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.quaranix.messenger.android.io.persistence.data.CommunityLocalType

/**
 * Tab pages, in order: joined, all, invitations; each page reads its type from the
 * "communityLocalType" argument.
 */
internal class CommunityPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    /**
     * Fragments are created once with the adapter, and a new instance with the same arguments is
     * returned for a position each time it is created.
     */
    private val fragments: List<CommunitiesListFragment> = listOf(
        CommunitiesListFragment().apply { arguments = bundleOf(
                "communityLocalType" to CommunityLocalType.JOINED.name) },
        CommunitiesListFragment().apply { arguments = bundleOf(
                "communityLocalType" to CommunityLocalType.ALL.name) },
        CommunitiesListFragment().apply { arguments = bundleOf(
                "communityLocalType" to CommunityLocalType.INVITATIONS.name)})

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return CommunitiesListFragment().apply { arguments = fragments[position].arguments?.let { Bundle(it) } }
    }
}

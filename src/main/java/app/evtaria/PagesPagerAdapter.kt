package app.evtaria

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.quaranix.messenger.android.io.persistence.data.Page

/**
 * Holds two fixed tabs: position 0 shows subscribed pages, position 1 shows all pages.
 */
class PagesPagerAdapter(activity: FragmentActivity) :
    FragmentStateAdapter(activity) {

    /**
     * Both fragments are created once with the adapter, and createFragment returns new instances
     * with a copy of their arguments; each reads its page type from the "pageLocalType" argument.
     */
    private val fragments = listOf(
        PagesListFragment().apply {
            arguments = Bundle().apply {
                putString("pageLocalType", Page.Companion.PageLocalType.SUBSCRIBED.name)
            }
        },
        PagesListFragment().apply {
            arguments = Bundle().apply {
                putString("pageLocalType", Page.Companion.PageLocalType.ALL.name)
            }
        }
    )

    override fun getItemCount() = fragments.size

    override fun createFragment(position: Int) = PagesListFragment().apply {
        arguments = fragments[position].arguments?.let { Bundle(it) }
    }
}

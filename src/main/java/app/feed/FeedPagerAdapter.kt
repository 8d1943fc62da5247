/*
 * Backs a ViewPager2 with one fragment per app tab. The tab list lives in apps: setFeeds replaces
 * it and refreshes the pager. createFragment maps each app's key to a fragment type and fills its
 * arguments from the app and from the sender name, avatar, feed type and timeline permission given
 * at construction. Keys it does not know get a plain empty Fragment.
 */
package app.feed

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.communities.CommunityInfoFragment
import app.contactdetails.ContactDetailsFragment
import app.documents.DocumentsAppFragment
import app.feature.widgets.HomepageFragment
import notifications.NotificationsFragment
import app.observer.AllAppsFragment
import app.draritor.PageInfoFragment
import app.timeline.TimelineFragment
import app.ui.observers.ContentAppFragment
import app.wiki.CommunityDetailsViewModel
import com.quaranix.messenger.android.feature.apps.AppTab
import com.quaranix.messenger.android.feature.home.news.NewsFeedType
import com.quaranix.messenger.android.io.model.receive.AppResponse

class FeedPagerAdapter(
    fragment: Fragment,
    private val feedType: NewsFeedType,
    private val senderName: String?,
    private val senderAvatar: String?,
    private val createTimelinePermission: Boolean
) : FragmentStateAdapter(fragment.childFragmentManager, fragment.lifecycle) {

    /**
     * The order of this list is the tab order, so pager position n shows apps[n].
     */
    private val apps = mutableListOf<AppResponse>()

    /**
     * Appends without notifying the adapter, so the pager only sees the new tab after a later
     * notify call, such as the one in setFeeds.
     */
    fun addApp(app: AppResponse) {
        apps += app
    }

    /**
     * Replaces the tabs with [feeds], in their order.
     */
    fun setFeeds(feeds: List<AppResponse>) {
        apps.clear()
        apps += feeds
        notifyDataSetChanged()
    }

    /**
     * Throws IndexOutOfBoundsException when position is outside 0 until getItemCount().
     */
    fun getApp(position: Int): AppResponse {
        return apps[position]
    }

    /**
     * Compares keys only and returns -1 when no tab has that key, so a caller must check for -1
     * before using the result as a position.
     */
    fun indexOfApp(appKeyName: AppTab): Int = apps.indexOfFirst { it.key == appKeyName.key }

    override fun getItemCount(): Int = apps.count()

    override fun createFragment(position: Int): Fragment {
        val app = apps[position]
        return when (app.key) {
            "timeline" -> TimelineFragment().apply {
                arguments = Bundle().apply {
                    putString("senderName", senderName)
                    putString("senderId", app.senderId)
                    putSerializable("feedType", feedType)
                    // The match is on the enum's declaration index, so reordering or inserting
                    // NewsFeedType constants changes which feed types take the first branch.
                    when (feedType.ordinal) {
                        // for these feed types posting also needs the app's createPost permission
                        1, 3, 4 -> {
                            // A null _permissions, or a createPost that is null or false, counts
                            // as no permission, so the flag is true only when both checks pass.
                            putBoolean(
                                "createTimelineItemPermission",
                                createTimelinePermission &&
                                        app._permissions?.createPost == true
                            )
                        }

                        else -> {
                            // All other feed types use the constructor flag as it is.
                            putBoolean(
                                "createTimelineItemPermission",
                                createTimelinePermission
                            )
                        }
                    }

                }
            }

            "blog" -> {
                NewsFragment().apply {
                    // For PERSONAL_TIMELINE the fragment gets no arguments at all.
                    if (feedType != NewsFeedType.PERSONAL_TIMELINE) {
                        arguments = Bundle().apply {
                            putBoolean("loadPerApp", true)
                            putString("appId", app.id)
                            putString("senderName", senderName)
                            putString("senderAvatar", senderAvatar)
                            putString("senderId", app.senderId)
                        }
                    }
                }
            }

            "file-library" -> {
                DocumentsAppFragment().apply {
                    arguments = Bundle().apply {
                        putString("rootFolderId", app.rootFolderId)
                        putString("senderId", app.senderId)
                        putBoolean("documentAppRoot", true)
                        // Missing settings or a null showAuthors both default to showing authors.
                        putBoolean("documentAppShowAuthor", app.settings?.showAuthors ?: true)
                        putString("appId", app.id)
                    }
                }
            }

            "wiki" -> {
                // The wiki app fragment (app.wiki, the app's list of wiki articles; WikiModules
                // scopes it as WikiAppFragment) gets arguments like the others.
                CommunityDetailsViewModel().apply {
                    arguments = Bundle().apply {
                        putString("senderId", app.senderId)
                        putString("appId", app.id)
                    }
                }
            }

            "user_profile" -> ContactDetailsFragment()

            "non_native_apps" -> {
                // The all-apps, community-info and page-info tabs receive only the sender id.
                AllAppsFragment().apply {
                    arguments = Bundle().apply { putString("senderId", app.senderId) }
                }
            }

            "community_info" -> {
                CommunityInfoFragment().apply {
                    arguments = Bundle().apply { putString("senderId", app.senderId) }
                }
            }

            "page_info" -> {
                PageInfoFragment().apply {
                    arguments = Bundle().apply { putString("senderId", app.senderId) }
                }
            }

            "homepage" -> {
                // The homepage and content tabs pass the app id under their own keys rather than
                // appId.
                HomepageFragment().apply {
                    arguments = Bundle().apply { putString("homepageId", app.id) }
                }
            }

            "content" -> {
                ContentAppFragment().apply {
                    arguments = Bundle().apply { putString("contentAppId", app.id) }
                }
            }

            "notifications" -> NotificationsFragment()

            else -> Fragment()
        }
    }
}

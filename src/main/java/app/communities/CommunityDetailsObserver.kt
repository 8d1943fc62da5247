/*
 * Updates the community details screen from LiveData values through one observer class, whose
 * constructor type number picks how each value is read and applied. Types 0 to 5 cover the
 * community itself, back navigation, member avatars, the protected flag, a leave result and a
 * string copied to the clipboard. Type 6, and any other number, sets the join button text.
 * Handling a community or a leave result registers further instances with types 6 and 5, reuses or
 * creates the feeds fragment, and shows or hides the join bar by animation. The activity holds the
 * shared state: its view model and detailsFragment.
 */
package app.communities

import android.graphics.Typeface
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import app.feed.FeedsContainerFragment
import app.repository2.CommunityRepository.LeaveResult
import app.ui.observers.CallbackObserver
import app.ui3.toVisibility
import app.ui3.copyToClipboard
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.apps.AppTab
import com.quaranix.messenger.android.feature.communities.CommunityDetailsActivity
import com.quaranix.messenger.android.feature.home.news.NewsFeedType
import com.quaranix.messenger.android.feature.home.timeline.details.BackAction
import com.quaranix.messenger.android.io.persistence.data.Community
import com.quaranix.messenger.android.io.persistence.data.CommunityMember
import com.quaranix.messenger.android.io.persistence.data.MembershipStatus
import com.quaranix.messenger.android.views.RowImageGroupView
import com.google.android.material.appbar.CollapsingToolbarLayout

internal class CommunityDetailsObserver(
    private val activity: CommunityDetailsActivity,
    private val type: Int
) : Observer<Any?> {

    /**
     * The cast in each branch must match the LiveData this instance observes; a mismatched type
     * number can fail with a ClassCastException on the first value.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(data: Any?) {

        // type selects what the observed value is used for; any value above 5 shows the join section text
        when (type) {
            0 -> updateCommunityDetails(data as Community?)
            1 -> handleBackAction(data as BackAction?)
            2 -> showMemberAvatars(data as List<CommunityMember>)
            3 -> updateCommunityVisibility(data as Boolean)
            4 -> leaveCommunity(data as LeaveResult?)
            5 -> activity.copyToClipboard(data as String)
            else -> showJoinSection(data as String?)
        }
    }

    /**
     * Used for type 6: sets the join button text and turns it white, and a null value leaves the
     * text empty.
     */
    private fun showJoinSection(it: String?) {
        val communityRequestToJoinTextView = activity.findViewById<TextView>(R.id.requestToJoinCommunityTextView)
        communityRequestToJoinTextView.text = it
        communityRequestToJoinTextView.setTextColor(
                ContextCompat.getColor(communityRequestToJoinTextView.context, R.color.text_color_white)
        )
    }

    /**
     * The value is not read; the call only starts observing leaveErrorMessage with a type 5
     * instance, which passes each message to copyToClipboard.
     */
    private fun leaveCommunity(it: LeaveResult?) {
        activity.viewModel.leaveErrorMessage.observe(
            activity,
            CommunityDetailsObserver(
                activity,
                5
            )
        )
    }

    private fun showMemberAvatars(it: List<CommunityMember>) {
        val communityMembersCount = activity.findViewById<RowImageGroupView>(R.id.communityMembersCount)

        // Members without an avatar are dropped. For example, 5 loaded members of whom 3 have
        // avatars give 3 images, while the number shown beside them is the community's
        // memberCount, or 0 before details are loaded.
        val userItems = it.filter { it.user.avatar != null }
        val images = userItems.map { it.user.avatar ?: "" }
        val memberCount = activity.viewModel.communityDetails.value?.memberCount ?: 0
        communityMembersCount.showImages(images, memberCount)
    }

    private fun updateCommunityVisibility(it: Boolean) {
        // The member row gets the negated flag and the protected label gets the flag itself, so
        // the two always receive opposite values from toVisibility.
        activity.findViewById<RowImageGroupView>(R.id.communityMembersCount)
            .visibility = (!it).toVisibility()
        activity.findViewById<TextView>(R.id.communityProtected)
            .visibility = it.toVisibility()
    }

    private fun handleBackAction(it: BackAction?) {
        // Only FINISH closes the activity; null and other actions are ignored.
        if (it == BackAction.FINISH) {
            activity.finish()
        }
    }

    private fun updateCommunityDetails(community: Community?) {

        // A null value changes nothing on screen.
        if (community != null) {
            val featureManager = activity.viewModel.featureManager

            // Visit tracking runs only when the feature manager enables it, and it runs again on
            // each non-null emission.
            if (featureManager.isTrackingEnabled()) {
                activity.viewModel.trackCommunityAsVisited()
            }

            activity.imageLoader.value.setAvatarImage(
                avatarImageURL = community.imageUrls?.avatar,
                initials = community.displayNameInitials,
                color = community.color,
                imageView = activity.findViewById(R.id.communityAvatar),
                initialsTextView = activity.findViewById(R.id.communityImageReplacementInitials)
            )
            updateUIWithCommunityDetails(community)

            // Looked up by tag, so a repeated emission reuses the fragment already in the manager,
            // including one restored after recreation, instead of building a second one.
            var detailsFragment = activity
                .supportFragmentManager
                .findFragmentByTag("tag_feeds_container_fragment") as FeedsContainerFragment?

            if (detailsFragment == null) {
                detailsFragment = FeedsContainerFragment().apply {
                    arguments = bundleOf(
                        "senderId" to community.communityId,
                        "senderName" to community.displayName,
                        "senderAvatar" to community.imageUrls?.avatar,
                        "feedType" to NewsFeedType.COMMUNITY_TIMELINE
                    ).apply {
                        // Public communities the user has not joined open on the community info
                        // tab; these arguments are built only for a new fragment, so later status
                        // changes do not move the tab.
                        if (community.communityIsPublic && community.membershipStatus == MembershipStatus.NONE) {
                            this.putSerializable(
                                "selectedFeedTab",
                                AppTab.COMMUNITY_INFO
                            )
                        }
                    }
                }
            }

            // Must be set before updateFragment, which dereferences detailsFragment with !!.
            activity.detailsFragment = detailsFragment

            updateFragment()
            updateShowJoinCommunity(community)

            when (community.membershipStatus) {

                // Not a member: the bar gets the subscribe background and a click listener for
                // this community, and its label comes from a type 6 observer added here.
                MembershipStatus.NONE -> {
                    with(activity) {
                        findViewById<FrameLayout>(R.id.requestToJoinCommunityLayout).apply {
                            background = ContextCompat.getDrawable(this.context,
                                R.drawable.ripple_subscribe_page_background)

                            setOnClickListener(
                                CommunityItemClickListener(
                                    community,
                                    activity
                                )
                            )
                        }
                        with(viewModel) {
                            // Public communities can be joined directly; private ones show a
                            // request-to-join label instead.
                            val text = if (community.communityIsPublic) {
                                getTranslation(R.string.community_join_button)
                            } else {
                                getTranslation(R.string.community_request_to_join_button)
                            }

                            text.observe(
                                activity,
                                CommunityDetailsObserver(
                                    activity,
                                    6
                                )
                            )
                        }
                    }
                }

                // A pending request: the bar shows the cancel request label through
                // CallbackObserver, on the subscribed background.
                MembershipStatus.REQUESTED -> {
                    activity.viewModel.cancelRequestLabel.observe(
                        activity,
                            CallbackObserver(
                                activity,
                                community
                            )
                    )
                    val requestToJoinLayout = activity.findViewById<FrameLayout>(R.id.requestToJoinCommunityLayout)
                    requestToJoinLayout.background = ContextCompat.getDrawable(activity.baseContext, R.drawable.ripple_subscribed_page_background)
                }

                else -> { }
            }

            // The bar slides up only while it is GONE and down only while it is VISIBLE, so
            // repeated emissions with the same status do not replay the animation; the listeners
            // set the final visibility.
            if (community.membershipStatus == MembershipStatus.REQUESTED
                || community.membershipStatus == MembershipStatus.NONE) {
                val animation = AnimationUtils.loadAnimation(activity, R.anim.slide_to_top)
                animation.setAnimationListener(ShowJoinButtonListener(activity))

                if (activity.findViewById<FrameLayout>(R.id.requestToJoinCommunityLayout).visibility == View.GONE)
                    activity.findViewById<FrameLayout>(R.id.requestToJoinCommunityLayout).startAnimation(animation)
            } else {
                val animation = AnimationUtils.loadAnimation(activity, R.anim.slide_to_bottom)
                animation.setAnimationListener(HideJoinButtonListener(activity))

                if (activity.findViewById<FrameLayout>(R.id.requestToJoinCommunityLayout).visibility == View.VISIBLE)
                    activity.findViewById<FrameLayout>(R.id.requestToJoinCommunityLayout).startAnimation(animation)
            }
        }
    }

    private fun updateFragment() {
        // Adds the fragment to the container only once, so later calls do nothing; a null
        // detailsFragment throws here.
        if (!activity.detailsFragment!!.isAdded) {
            activity.supportFragmentManager.beginTransaction()
                .add(
                    activity.findViewById<FrameLayout>(R.id.communityDetailsContainer).id,
                    activity.detailsFragment!!,
                    "tag_feeds_container_fragment"
                )
                .commit()
        }
    }

    private fun updateShowJoinCommunity(community: Community?) {
        activity.findViewById<TextView>(R.id.requestToJoinCommunityTextView).apply {
            // The editor action listener is cleared from the join text view only for a non-null
            // community.
            community?.let {
                setOnEditorActionListener(null)
            }
        }
    }

    private fun updateUIWithCommunityDetails(community: Community) {
        with(activity) {
            val collapsingToolbarLayout = findViewById<CollapsingToolbarLayout>(R.id.communityCollapsingToolbar)
            // Sets the toolbar title to the display name, in the same semibold font whether
            // collapsed or expanded.
            collapsingToolbarLayout.title = community.displayName

            val toolbarFont: Typeface? = ResourcesCompat.getFont(collapsingToolbarLayout.context, R.font.semibold)

            collapsingToolbarLayout.setCollapsedTitleTypeface(toolbarFont)
            collapsingToolbarLayout.setExpandedTitleTypeface(toolbarFont)
        }
    }
}

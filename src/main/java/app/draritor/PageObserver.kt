/*
 * Reacts to EvtaRiaDetailActivity's LiveData according to the type given at construction. With
 * type 0 it takes a loaded page. It creates or reuses the feeds container fragment, fills the
 * header with the avatar, cover, title and bell icon, and starts a privacy label observation. It
 * then marks the page visited and adds an app bar offset listener. Any other type reads the value
 * as a Boolean and either shows the subscribed style and slides the subscribe bar out, or restores
 * the subscribe style and slides it back in. The bar's visibility decides which branch runs, and
 * SubscribeAnimationListener sets it to GONE when the exit slide ends.
 */
package app.draritor

import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.quaranix.messenger.android.feature.pagesubscriptiondetail.EvtaRiaDetailViewModel
import app.core.dpToPxRounded
import app.feed.FeedsContainerFragment
import app.repository2.Resource
import com.quaranix.esa.engage.android.R
import app.navigation2.BaseFragment
import com.quaranix.messenger.android.feature.apps.AppTab
import com.quaranix.messenger.android.feature.home.news.NewsFeedType
import com.quaranix.messenger.android.feature.pagesubscriptiondetail.EvtaRiaDetailActivity
import com.quaranix.messenger.android.io.persistence.data.Page
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PageObserver(val activity: EvtaRiaDetailActivity, val type: Int): Observer<Any?> {

override fun onChanged(it: Any?) {

    when (type) {
        0 -> {
            // Only Resource.Success is handled; any other value leaves the screen as it is.
            when(it) {
                is Resource.Success<*> -> {

                    (it.data as Page?)?.let { page ->
                        var feedsContainerFragment =
                            activity.supportFragmentManager.findFragmentByTag(
                                "tag_feeds_container_fragment"
                            )

                        // Looking up the tag first lets a fragment that the fragment manager
                        // already holds be reused, so a repeated Success does not build a second
                        // feeds fragment.
                        if (feedsContainerFragment == null) {
                            feedsContainerFragment = FeedsContainerFragment().apply {
                                arguments = Bundle().apply {
                                    putString(
                                        "senderId",
                                        page.pageId
                                    )
                                    putString(
                                        "senderName",
                                        page.displayName
                                    )
                                    putString(
                                        "senderAvatar",
                                        page.imageUrls?.avatar ?: ""
                                    )
                                    putSerializable(
                                        "feedType",
                                        NewsFeedType.PAGE_TIMELINE
                                    )

                                    // A public page the user has not subscribed to opens on
                                    // AppTab.PAGE_INFO; in every other case the selectedFeedTab
                                    // key is left out of the arguments.
                                    if (page.pageIsPublic && !page.subscribed) {
                                        putSerializable(
                                            "selectedFeedTab",
                                            AppTab.PAGE_INFO
                                        )
                                    }
                                }
                            }
                        }

                        // The cast throws if the tag is held by a fragment of another class.
                        activity.newsFragment = feedsContainerFragment as FeedsContainerFragment

                        // Prevents adding the same fragment twice when the observer fires again;
                        // commit is asynchronous, so the add runs after this method returns.
                        if (!feedsContainerFragment.isAdded) {
                            activity.supportFragmentManager.beginTransaction()
                                .add(
                                    activity.findViewById<FrameLayout>(R.id.page_details_activity_fragment_container).id,
                                    activity.newsFragment as BaseFragment,
                                    "tag_feeds_container_fragment"
                                ).commit()
                        }

                        activity.imageLoader.value.setAvatarImage(
                            page.imageUrls?.avatar,
                            page.displayNameInitials,
                            page.color,
                            activity.findViewById(R.id.pageAvatar),
                            activity.findViewById(R.id.pageImageReplacement)
                        )

                        // With a cover, the image and gradient are shown and the placeholder turns
                        // INVISIBLE, so it keeps its layout space; without a cover the
                        // visibilities are reversed and no bitmap is loaded.
                        if (page.hasCover()) {
                            activity.findViewById<AppCompatImageView>(R.id.pageCoverImage).visibility =
                                View.VISIBLE
                            activity.findViewById<View>(R.id.pageCoverReplacement).visibility =
                                View.INVISIBLE
                            activity.findViewById<View>(R.id.pageCoverGradientBackground).visibility =
                                View.VISIBLE
                            // The XL bitmap is requested only when the cover URL is non-null.
                            page.imageUrls?.cover?.let { cover ->
                                activity.imageLoader.value.loadBitmap(cover, "XL")
                                    .into(activity.findViewById(R.id.pageCoverImage))
                            }
                        } else {
                            activity.findViewById<AppCompatImageView>(R.id.pageCoverImage).visibility =
                                View.INVISIBLE
                            activity.findViewById<View>(R.id.pageCoverReplacement).visibility =
                                View.VISIBLE
                            activity.findViewById<View>(R.id.pageCoverGradientBackground).visibility =
                                View.INVISIBLE
                        }

                        // Subscribed pages get a filled bell at the start of the name and an
                        // expanded title margin of 115 dp, against 88 dp and no icon otherwise, so
                        // the margin is 27 dp wider; dpToPxRounded converts the dp value to
                        // pixels.
                        if (page.subscribed) {
                            activity.findViewById<CollapsingToolbarLayout>(R.id.pageSubCollapsingToolbar).setExpandedTitleMarginStart(
                                dpToPxRounded(
                                    115
                                )
                            )
                            activity.findViewById<TextView>(R.id.pageName)
                                .setCompoundDrawablesWithIntrinsicBounds(
                                    R.drawable.ic_bell_filled_action_colour,
                                    0,
                                    0,
                                    0
                                )
                        } else {
                            activity.findViewById<CollapsingToolbarLayout>(R.id.pageSubCollapsingToolbar)
                                .setExpandedTitleMarginStart(dpToPxRounded(88))
                            activity.findViewById<TextView>(R.id.pageName)
                                .setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                        }

                        // The same bold font is set for both the collapsed and the expanded title,
                        // so the weight stays the same while the app bar collapses.
                        activity.findViewById<CollapsingToolbarLayout>(R.id.pageSubCollapsingToolbar).apply {
                            title = page.pageName
                            val typeface = ResourcesCompat.getFont(context, R.font.bold)
                            setCollapsedTitleTypeface(typeface)
                            setExpandedTitleTypeface(typeface)
                        }

                        // A new privacy label observation, owned by the activity, starts for every
                        // page that arrives; a null subscription count is passed as 0.
                        activity.getViewModel<EvtaRiaDetailViewModel>()
                            .getPrivacyLabel(page.pageIsPublic)
                            .observe(
                                activity,
                                MoreOptionsCallback(
                                    activity,
                                    page.userSubscriptionsCount?.toInt() ?: 0
                                )
                            )
                    }
                    // This sits outside the let, so it runs for every Success, even when its data
                    // is null.
                    activity.getViewModel<EvtaRiaDetailViewModel>().trackPageAsVisited()

                    // A new DefinitionBody listener is added for each Success value, after the
                    // header is filled.
                    activity.findViewById<AppBarLayout>(R.id.appBarLayout)
                        .addOnOffsetChangedListener(DefinitionBody(activity))

                }
            }
        }

        else -> {
            // Every type other than 0 expects a non-null Boolean; any other value, null included,
            // makes this cast throw.
            val shouldUnsubscribe = it as Boolean
            val subscribeToPageLayout =
                activity.findViewById<FrameLayout>(R.id.subscribeToPageLayout)

            // The bar's visibility acts as the state. false acts only while the bar is VISIBLE,
            // and true only while it is GONE. For example, a second false that arrives after the
            // exit slide has ended finds GONE and does nothing.
            if (!shouldUnsubscribe && subscribeToPageLayout.visibility == View.VISIBLE) {
                // Show the subscribed style, then slide the layout out after a delay

                val textView =
                    activity.findViewById<TextView>(R.id.subscribeToPageTextView)
                textView.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_bell_filled,
                    0,
                    0,
                    0
                )
                textView.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.n600
                    )
                )

                subscribeToPageLayout.background = ContextCompat.getDrawable(
                    activity,
                    R.drawable.ripple_subscribed_page_background
                )

                val slideToBottom =
                    AnimationUtils.loadAnimation(activity, R.anim.slide_to_bottom)
                // A view animation only moves what is drawn and leaves the view VISIBLE, so the
                // listener sets GONE when the slide ends.
                slideToBottom.setAnimationListener(SubscribeAnimationListener(activity))

                // launch runs in the activity's coroutine scope, so the 1000 ms delay keeps the
                // subscribed style on screen for a second without blocking the main thread.
                activity.launch {
                    delay(1000L)
                    subscribeToPageLayout.startAnimation(slideToBottom)
                }
            } else if (shouldUnsubscribe && subscribeToPageLayout.visibility == View.GONE) {
                // Show the subscribe style and slide the layout in

                val subscribeToPageLayout =
                    activity.findViewById<FrameLayout>(R.id.subscribeToPageLayout)

                // The bar must be VISIBLE again before the slide starts, because an animation on a
                // GONE view is not drawn.
                subscribeToPageLayout.visibility = View.VISIBLE
                // The background, bell icon and text colour are all reset here because the exit
                // branch left the subscribed look on these same views.
                subscribeToPageLayout.setBackgroundResource(R.drawable.ripple_subscribe_page_background)

                val textView = activity.findViewById<TextView>(R.id.subscribeToPageTextView)
                textView.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_bell_unfilled,
                    0,
                    0,
                    0
                )
                textView.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.text_color_white
                    )
                )

                val slideToTop =
                    AnimationUtils.loadAnimation(activity, R.anim.slide_to_top)
                activity.findViewById<FrameLayout>(R.id.subscribeToPageLayout)
                    .startAnimation(slideToTop)
            }
        }
    }


}


}

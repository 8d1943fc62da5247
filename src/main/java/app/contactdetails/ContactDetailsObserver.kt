/*
 * Turns LiveData changes into screen updates, with the index picking the handler: 0 reloads both
 * images under a new id, 1 shows a toast, 2 attaches the contact's timeline feed, 3 shows or hides
 * the loading dialog, and any other index opens a channel. Each branch casts the value to its own
 * type, so pairing an observer with the wrong LiveData throws.
 */
package app.contactdetails

import android.os.Bundle
import android.widget.ImageView
import androidx.lifecycle.Observer
import app.image.AvatarImageLoader
import app.util.showActivityToast
import app.feed.FeedsContainerFragment
import app.model.Channel as Channel2
import app.model.Contact
import com.quaranix.messenger.android.feature.contactdetails.ContactDetailsActivity
import com.quaranix.messenger.android.feature.home.news.NewsFeedType

class ContactDetailsObserver(val activity: ContactDetailsActivity, val index: Int) :
    Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (index) {
            // currentUser is copied with only the id replaced, so every other field for the images
            // still comes from the activity's current user.
            0 -> activity.avatarImageLoader.loadImages(
                activity.currentUser.copy(id = t as String),
                activity.binding.avatarView.avatarViewImage, activity.binding.headerImage
            )
            1 -> activity.showActivityToast(t as Int)
            2 -> {
                // A null contact leaves the screen as it is.
                val contact = (t as Contact?) ?: return
                // Looking the fragment up by its tag first stops a second feed from being added
                // when a contact is posted again.
                var feedsFragment = activity.supportFragmentManager
                    .findFragmentByTag("profile_feeds_fragment_tab")
                if (feedsFragment == null) {
                    feedsFragment = FeedsContainerFragment()
                    val bundle = Bundle()
                    bundle.putSerializable("feedType", NewsFeedType.USER_TIMELINE)
                    bundle.putString("senderId", contact.id)
                    bundle.putString("senderName", contact.displayName)
                    bundle.putBoolean("activeTimeline", true)
                    val extras = activity.intent.extras
                    bundle.putBoolean(
                        "editProfileEnabled",
                        extras?.getBoolean("editProfileEnabled") ?: false
                    )
                    bundle.putBoolean(
                        "createTimelineItemPermission",
                        activity.settings.globalPermissions
                            .contains("CREATE_TIMELINE_ITEM")
                    )
                    feedsFragment.arguments = bundle
                }
                // This cast throws if a fragment of another class holds the tag.
                activity.feedsFragment = feedsFragment as FeedsContainerFragment
                // A fragment that is already attached needs no new transaction.
                if (feedsFragment.isAdded)
                    return
                else {
                    activity.supportFragmentManager.beginTransaction()
                        .add(
                            activity.binding.fragmentContainer.id,
                            activity.feedsFragment!!,
                            "profile_feeds_fragment_tab"
                        ).commit()
                }
            }
            // A null value is ignored, leaving the dialog in its current state.
            3 -> (t as Boolean?)?.let {
                val dialog = activity.loadingDialog
                if (it) {
                    dialog.show()
                } else {
                    dialog.dismiss()
                }
            }
            else -> (t as Channel2?)?.let {
                activity.navigator.openChannel(
                    it,
                    activity.intent.extras?.getBoolean("recreateHomeActivity") ?: true
                )
            }

        }
    }
}

/**
 * Shows the contact's avatar and cover image.
 */
fun AvatarImageLoader.loadImages(contact: Contact, avatar: ImageView?, cover: ImageView?) {
    setContactAvatar(contact, avatar, null)
    setContactCover(contact, cover, null)
}

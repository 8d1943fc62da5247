/*
 * Binds one like row: it shows the liker's display name and a placeholder avatar, then chooses how
 * to fill the avatar and the tap handler from the sender type. For a "user" sender it looks the
 * contact up in the local database on a coroutine launched from the adapter. Only on a hit does it
 * set the contact avatar and a click listener, on the main thread. Other senders get a click
 * listener built on the request and an avatar drawn from URL, initials and color. Each holder
 * keeps its lookup job so that every bind cancels the previous one first.
 */
package app.feature.likes

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.image.AvatarImageLoader
import app.paging.BaseViewHolder
import app.timeline.ActionClickListener2
import app.timeline.TimelineItemListener
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.likes.LikesAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LikeItemViewHolder(
    view: View,
    private val imageLoader: AvatarImageLoader,
    private val likesAdapter: LikesAdapter,
    private val onClickSender:TimelineItemListener
) : BaseViewHolder<View, LikesRequest>(
    view
) {
    companion object {
        const val DEFAULT_TYPE = 0
    }

    /**
     * Holds the lookup started by the latest bind for a user sender; it is null before the first
     * bind and after binding any other sender type.
     */
    private var contactLookupJob: Job? = null

    /**
     * Tap on a liker, with the liker as a sender.
     */
    val userClickListener: TimelineItemListener
        get() = onClickSender

    override fun bind(item: LikesRequest) {
        with(item) {
            itemView.findViewById<TextView>(R.id.itemContactSmallName).text =
                like.senderDisplayName

            // Reset to the placeholder because holders are recycled; otherwise a row could keep
            // the previous liker's avatar while the lookup runs or when no contact is found.
            itemView.findViewById<View>(R.id.itemContactSmallAvatarInclude)
                .findViewById<ImageView>(R.id.avatar_view_image)
                .setImageResource(R.drawable.ic_person_placeholder)

            // Cancelled before branching so that a lookup from an earlier bind cannot finish after
            // this row shows a different liker.
            contactLookupJob?.cancel()
            contactLookupJob = null
            if (like.senderType == "user") {
                // The listener is cleared first, so the row stays untappable until the contact is
                // found; a null result skips the let block and leaves no listener and the
                // placeholder.
                itemView.setOnClickListener(null)
                // Runs in the adapter's scope, so the work is cancelled with the adapter, or when
                // this holder is rebound.
                contactLookupJob = likesAdapter.launch {
                    // The DAO call runs in the adapter's coroutine context, and the view updates
                    // below switch to Dispatchers.Main because views must be changed on the main
                    // thread.
                    likesAdapter.likesViewModel.repository.database.contactDao()
                        .getContact(
                            like.senderId
                        )?.let {
                            withContext(Dispatchers.Main) {
                                // A rebind cancels this lookup on the main thread, so the
                                // result only lands on the row it was started for.
                                itemView.setOnClickListener(
                                    ActionClickListener2(
                                        this@LikeItemViewHolder,
                                        it
                                    )
                                )
                                imageLoader.setContactAvatar(
                                    it,
                                    itemView.findViewById<View>(R.id.itemContactSmallAvatarInclude)
                                        .findViewById<ImageView>(R.id.avatar_view_image),
                                    itemView.findViewById<View>(R.id.itemContactSmallAvatarInclude)
                                        .findViewById<TextView>(R.id.avatar_view_initials_text)
                                )
                            }
                        }
                }
            } else {
                // Non-user senders use the request itself as the click target, so they are
                // tappable at once without any lookup.
                itemView.setOnClickListener(ActionClickListener2(this@LikeItemViewHolder, this))
                like.imageUrls.avatar.let { url ->
                    imageLoader.setAvatarImage(
                        url,
                        like.senderInitials,
                        like.senderColor,
                        itemView.findViewById<View>(R.id.itemContactSmallAvatarInclude)
                            .findViewById<ImageView>(R.id.avatar_view_image),
                        itemView.findViewById<View>(R.id.itemContactSmallAvatarInclude)
                            .findViewById<TextView>(R.id.avatar_view_initials_text)
                    )
                }
            }
        }
    }
}

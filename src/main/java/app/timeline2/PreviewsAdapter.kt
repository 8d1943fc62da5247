/*
 * Shows a mixed list of link previews, video previews and attachments in a RecyclerView.
 * getItemViewType maps each item's runtime type to a code, onCreateViewHolder inflates the layout
 * and holder for that code, and onBindViewHolder casts the item back and fills that holder's view.
 * Link and video previews share one layout, while attachments use their own. setItems swaps the
 * whole list at once, and the caller must notify the adapter afterwards.
 */
package app.timeline2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.image.AvatarImageLoader
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.request.RequestOptions
import app.widget.click.DispatchingClickListener
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.io.model.LinkPreviewResponse
import com.quaranix.messenger.android.io.model.receive.VideoPreviewResponse
import com.quaranix.messenger.android.io.persistence.data.Attachment
import com.quaranix.messenger.android.views.AttachmentDocs
import com.quaranix.messenger.android.views.LinkPreviewView
import feature.timeline.post.LinkPreviewListener
import feature.timeline.post.NoOpLinkPreviewListener
import app.feature.password.StringResultListener

class PreviewsAdapter(
    private val imageLoader: AvatarImageLoader,
    private val linkMessageClickedHandler: StringResultListener,
    private val linkPreviewRemovedCallback: LinkPreviewListener = NoOpLinkPreviewListener,
    private val showRemoveButton: Boolean = false) : RecyclerView.Adapter<PreviewsAdapter.PreviewViewHolder<*>>() {

    /**
     * Accepts any element type, but only LinkPreviewResponse, VideoPreviewResponse and Attachment
     * can be shown; any other type throws when its view type is asked for.
     */
    private var items: List<Any> = mutableListOf()

    /**
     * The type parameter only records which item type a holder binds. Holders keep no view
     * references, so binding looks views up from itemView each time.
     */
    abstract class PreviewViewHolder<T>(view: View) : RecyclerView.ViewHolder(view)

    inner class LinkPreviewViewHolder(view: View) : PreviewViewHolder<LinkPreviewResponse>(view)

    inner class VideoPreviewViewHolder(view: View) : PreviewViewHolder<VideoPreviewResponse>(view)

    inner class AttachmentPreviewViewHolder(view: View) : PreviewViewHolder<Attachment>(view)

    override fun getItemCount() = items.size

    /**
     * These codes must match onCreateViewHolder: a link preview gives 10, a video preview 9 and an
     * attachment 11, which is written there as 0x000B.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is LinkPreviewResponse -> 10
            is VideoPreviewResponse -> 9
            is Attachment -> 11
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    /**
     * The holder's class decides which cast is made. The holder was created from this position's
     * view type, so the cast holds as long as the list is not changed without notifying the
     * adapter.
     */
    override fun onBindViewHolder(holder: PreviewViewHolder<*>, position: Int) {
        val item = items[position]

        when (holder) {
            is LinkPreviewViewHolder -> {
                item as LinkPreviewResponse

                // Link and video holders both inflate adapter_item_link_preview, so this id exists
                // in either holder.
                val view = holder.itemView.findViewById<LinkPreviewView>(R.id.timelineDetailLinkPreview)

                val container = view.findViewById<ConstraintLayout>(R.id.linkPreviewContainer)
                container.visibility = View.VISIBLE

                val domain = view.findViewById<TextView>(R.id.linkPreviewDomain)
                domain.text = item.tld

                val title = view.findViewById<TextView>(R.id.linkPreviewTitle)
                title.text = item.title

                // Converts 5dp to pixels, so a density of 2.0 gives 10px. With
                // GranularRoundedCorners(topLeft, topRight, bottomRight, bottomLeft), only the
                // left corners are rounded.
                val cornerRadius = 5 * view.context.resources.displayMetrics.density
                val imageSpacing = GranularRoundedCorners(
                    cornerRadius, 0f, 0f, cornerRadius
                )

                // Both branches set the image visibility, and the click listeners below are either
                // set or cleared. This way a recycled view never keeps the image, handler or
                // delete button of an earlier item.
                if (!item.imageUrl.isNullOrBlank()) {
                    // The image skips both the memory cache and the disk cache.
                    imageLoader.loadPlaceholderImage(item.imageUrl)
                        .apply(RequestOptions().transform(CenterCrop(), imageSpacing))
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(view.findViewById<ImageView>(R.id.linkPreviewImage))

                    view.findViewById<ImageView>(R.id.linkPreviewImage).visibility = View.VISIBLE
                } else {
                    view.findViewById<ImageView>(R.id.linkPreviewImage).visibility = View.GONE
                }

                // A tap on the card passes this item to linkMessageClickedHandler through
                // DispatchingClickListener. A blank or null url leaves the card with no click
                // action.
                if (!item.url.isNullOrBlank()) {
                    view.findViewById<ConstraintLayout>(R.id.linkPreviewContainer).setOnClickListener(
                        DispatchingClickListener(linkMessageClickedHandler, item)
                    )
                } else {
                    view.findViewById<ConstraintLayout>(R.id.linkPreviewContainer).setOnClickListener(null)
                }
                // The delete icon is shown and wired only when showRemoveButton is true. A tap
                // passes the item to linkPreviewRemovedCallback, which defaults to
                // NoOpLinkPreviewListener.
                view.findViewById<ImageView>(R.id.linkPreviewDelete).visibility = if (showRemoveButton) View.VISIBLE else View.GONE

                if (showRemoveButton) {
                    view.findViewById<ImageView>(R.id.linkPreviewDelete).setOnClickListener(
                        DispatchingClickListener(linkPreviewRemovedCallback, item)
                    )
                } else {
                    view.findViewById<ImageView>(R.id.linkPreviewDelete).setOnClickListener(null)
                }
            }
            is VideoPreviewViewHolder -> {
                item as VideoPreviewResponse

                val view = holder.itemView.findViewById<LinkPreviewView>(R.id.timelineDetailLinkPreview)

                // Video previews hand all of their binding, including the click handling, to
                // LinkPreviewView.bindLinkPreview.
                view.bindLinkPreview(item, linkMessageClickedHandler)
            }
            is AttachmentPreviewViewHolder -> {
                item as Attachment

                val view = holder.itemView.findViewById<AttachmentDocs>(R.id.timelineDetailAttachmentPreview)

                view.bindAttachment(item)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    /**
     * Passing false as attachToRoot keeps the parent's layout params but lets RecyclerView attach
     * the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreviewViewHolder<*> {
        return when (viewType) {
            9 -> VideoPreviewViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.adapter_item_link_preview, parent, false
                )
            )
            10 -> LinkPreviewViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.adapter_item_link_preview, parent, false
                )
            )
            0x000B -> AttachmentPreviewViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.adapter_item_attachment_preview, parent, false
                )
            )
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    /**
     * Keeps the caller's list reference without notifying the adapter, so notifyDataSetChanged or
     * a similar call must follow.
     */
    fun setItems(items: List<Any>) {
        this.items = items
    }
}

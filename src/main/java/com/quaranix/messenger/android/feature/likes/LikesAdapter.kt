/*
 * Shows a paged list of LikesRequest rows, each drawn with a small contact layout.
 * BasePagedListAdapter gets the items, using a type reference and the lifecycle owner. Each row is
 * bound by a LikeItemViewHolder, which also receives the avatar loader, this adapter and the click
 * listener. The adapter is itself a CoroutineScope built on the context it is given.
 */
package com.quaranix.messenger.android.feature.likes

import app.paging.TypeReference
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.util.BasePagedListAdapter
import app.image.AvatarImageLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import app.feature.likes.LikeItemViewHolder
import app.feature.likes.LikesRequest
import app.feature.likes.LikesViewModel
import app.timeline.TimelineItemListener
import kotlin.coroutines.CoroutineContext

class LikesAdapter(
    lifecycleOwner: LifecycleOwner,
    private val imageLoader: AvatarImageLoader,
    private val coroutineCtx: CoroutineContext,
    val likesViewModel: LikesViewModel,
    private val onClickSender: TimelineItemListener
) : BasePagedListAdapter<LikesRequest, RecyclerView.ViewHolder>(typeReference, lifecycleOwner), CoroutineScope {

    /**
     * Every read pairs coroutineCtx with a new Job, so coroutines started at different times do
     * not share one parent job.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineCtx + Job()

    companion object {
        // Kept in the companion because the superclass constructor call cannot use instance
        // members. The anonymous subclass keeps LikesRequest as a type argument that can still be
        // read at runtime.
        private val typeReference = object : TypeReference<LikesRequest>() {}
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder made by onCreateViewHolder is a LikeItemViewHolder; a null item (a row not
        // loaded yet) leaves the row untouched.
        val ht = holder as LikeItemViewHolder
        getItem(position)?.let { ht.bind(it) }
    }

    /**
     * viewType is ignored, so there is a single row type. attachToRoot is false because
     * RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_contact_small, parent, false)
        return LikeItemViewHolder(view, imageLoader, this, onClickSender)
    }
}

/*
 * Adapts a paged list of comment items into rows, one row layout per comment, each holding a
 * nested list of attachments. Creating a row inflates its binding, gives the nested list its own
 * layout manager, the shared spacing decoration and a fresh attachment adapter, then wraps the
 * binding in a comment holder. Binding a row passes the item at that position, which may be null,
 * to the holder. Stable ids come from the comment id, and the markdown renderer is resolved lazily
 * from the dependency container.
 */
package com.quaranix.messenger.android.feature.home.news

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.storage.SessionPreferences
import app.databinding.CommentItemBinding
import app.feature.password.AttachmentIntents
import app.feature.password.StringResultListener
import app.feed.AttachmentAdapter
import app.feed.CommentListItem
import app.feed.CommentViewHolder
import app.feed.NewsItemDiffCallback as MoreOptionsCallback
import app.feed.PairListener
import app.image.AvatarImageLoader
import app.repository2.TranslationsProvider
import app.sync.FileTransferManager as FileTransferManager
import app.sync.PreviewManager
import app.timeline.TimelineItemListener
import com.quaranix.messenger.android.util.BasePagedListAdapter
import java.util.Objects
import koin.KoinOwner
import org.koin.core.Koin
import io.noties.markwon.Markwon
import app.paging.BaseViewHolder

internal class CommentsAdapter(
    private val imageLoader: AvatarImageLoader,
    private val sharedPrefsStorage: SessionPreferences,
    private val fileTransferManager: FileTransferManager,
    private val previewManager: PreviewManager,
    private val fileSharingManager: AttachmentIntents,
    private val fragment: Fragment,
    private val linkClickedHandler: StringResultListener,
    private val onClickSender: TimelineItemListener,
    private val attachmentsLifecycleOwner: LifecycleOwner,
    private val openImageHandler: PairListener,
    private val attachmentsSpacingItemDecoration: RecyclerView.ItemDecoration,
    private val translationsRepository: TranslationsProvider
) : BasePagedListAdapter<CommentListItem, BaseViewHolder<*, *>>(
    DIFF_CALLBACK,
    fragment
), KoinOwner {

    init {
        // Stable ids make RecyclerView match rows by getItemId rather than by position, so that
        // method must return the same value for the same comment across list updates.
        setHasStableIds(true)
    }

    /**
     * Resolved on first access, which in practice is the first onCreateViewHolder call; every
     * holder then shares this one instance.
     */
    private val markwon: Markwon by inject()

    override fun getItemId(position: Int): Long {
        // A missing item, comment or id collapses to 0, so every unloaded placeholder row reports
        // the same id.
        return getItem(position)?.comment?.id?.hashCode()?.toLong() ?: 0
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*, *>, position: Int) {
        // The unchecked cast holds because onCreateViewHolder only ever creates CommentViewHolder,
        // whose bind accepts a nullable CommentListItem.
        @Suppress("UNCHECKED_CAST")
        val typedHolder = holder as BaseViewHolder<*, CommentListItem?>
        // getItem is nullable here, and a null item is handed to bind unchanged rather than
        // skipped.
        val item: CommentListItem? = getItem(position)
        typedHolder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*, *> {
        val binding = CommentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).also {
            // Data-bound views in the row observe with the lifecycle owner found on the parent's
            // view tree, which is null if none was set there.
            it.lifecycleOwner = parent.findViewTreeLifecycleOwner()
            it.recyclerView.apply {
                // Each row builds its own layout manager and attachment adapter, because a layout
                // manager cannot be attached to two RecyclerViews at once.
                layoutManager = LinearLayoutManager(fragment.requireContext())
                addItemDecoration(attachmentsSpacingItemDecoration)
                adapter = AttachmentAdapter(
                    imageLoader = imageLoader,
                    fileTransferManager = fileTransferManager,
                    fileSharingManager = fileSharingManager,
                    lifecycleOwner = attachmentsLifecycleOwner,
                    previewManager = previewManager,
                    openImageHandler = openImageHandler,
                )
            }
        }

        // Every holder receives the same collaborators, so state they hold is shared across all
        // rows.
        return CommentViewHolder(
            binding,
            imageLoader,
            sharedPrefsStorage,
            markwon,
            linkClickedHandler,
            onClickSender,
            fragment,
            translationsRepository
        )
    }

    override fun onViewRecycled(holder: BaseViewHolder<*, *>) {
        Objects.requireNonNull(holder)
    }

    companion object {
        /**
         * This single callback instance is passed to the superclass and shared by every adapter
         * instance.
         */
        private val DIFF_CALLBACK = MoreOptionsCallback()
    }
}

/** Resolves lazily from the container this owner reads, as Koin's inject does for components. */
private inline fun <reified T : Any> KoinOwner.inject(): Lazy<T> = lazy { getKoin().get<T>() }

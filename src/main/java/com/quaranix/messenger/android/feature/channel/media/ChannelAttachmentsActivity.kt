/*
 * Shows a channel's attachments in a grid. Koin supplies the adapter and the GridLayoutManager,
 * each given this activity as a parameter, and AttachmentSpanSizeLookup sets how many columns each
 * item spans. onCreate binds the view model into the layout, attaches the layout manager and
 * adapter to the list, and observes the title and the attachments. Sharing a list of attachments
 * opens the photo gallery through cache.
 */
package com.quaranix.messenger.android.feature.channel.media

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import app.channel.attachments.AttachmentSpanSizeLookup
import app.channel.attachments.AttachmentsAdapter
import app.channel.attachments.ChannelMediaViewModel
import common.ui.activity.BaseActivity
import com.quaranix.esa.engage.android.R
import app.databinding.ChannelAttachmentsBinding as ActivityChannelAttachmentsBinding
import app.databinding.ViewDetailScreenToolbarBinding
import com.quaranix.messenger.android.io.persistence.data.Attachment
import app.util.viewBinding
import app.observer.ObserverDispatcher
import app.observer.ViewClickHandler
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.feature.photo.PhotoShareListener

class ChannelAttachmentsActivity : BaseActivity(R.layout.activity_channel_attachments), PhotoShareListener {
    val binding by viewBinding(ActivityChannelAttachmentsBinding::bind)
    private val toolBarBinding by viewBinding(ViewDetailScreenToolbarBinding::bind)

    /**
     * parametersOf(this) passes the activity into the adapter's Koin definition, and inject
     * resolves it lazily on first access.
     */
    private val attachmentsAdapter by inject<AttachmentsAdapter> { parametersOf(this) }
    private val layoutManager by inject<GridLayoutManager> { parametersOf(this) }
    val viewModel: ChannelMediaViewModel by viewModel()

    override fun onShare(list: List<Attachment>) = cache.openPhotoGallery(list)

    fun getAdapter(): AttachmentsAdapter = attachmentsAdapter

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.apply {
            // Gives layout expressions access to the view model. With lifecycleOwner set, LiveData
            // bindings refresh while the activity is active.
            viewModel = this@ChannelAttachmentsActivity.viewModel
            lifecycleOwner = this@ChannelAttachmentsActivity
        }

        // The lookup is set before the layout manager is attached to the list, so the first layout
        // already uses the custom spans.
        layoutManager.spanSizeLookup = AttachmentSpanSizeLookup(this)
        binding.attachmentsList.apply {
            layoutManager = this@ChannelAttachmentsActivity.layoutManager
            adapter = attachmentsAdapter
            emptyView = binding.headerText
        }

        viewModel.channelTitle.observe(this, ObserverDispatcher(toolBarBinding))
        toolBarBinding.backButton.setOnClickListener(ViewClickHandler(this))
        // The title observer writes into toolBarBinding, while the attachments observer is given
        // the activity itself as its target.
        viewModel.attachments.observe(this, ObserverDispatcher(this))
    }
}

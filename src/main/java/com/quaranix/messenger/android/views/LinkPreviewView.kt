/*
 * Shows a link preview card for a VideoPreviewResponse. The layout is inflated once in init, and
 * bindLinkPreview then sets the title, the domain line, the thumbnail and the click handler. Views
 * are found on each access and the image loader comes from Koin.
 */
package com.quaranix.messenger.android.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import app.feature.password.StringResultListener
import app.widget.click.DispatchingClickListener
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.io.model.receive.VideoPreviewResponse
import app.image.AvatarImageLoader
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.transform.PolaroidCornersTransformation
import app.core.dpToPxInt

/**
 * Link/image preview view
 */
class LinkPreviewView(context: Context, set: AttributeSet?) : RelativeLayout(context, set, 0, 0), KoinComponent {
    private val imageLoader: AvatarImageLoader by inject()
    private val linkPreviewContainer: View get() = findViewById(R.id.linkPreviewContainer)
    private val linkPreviewTitle: TextView get() = findViewById(R.id.linkPreviewTitle)
    private val linkPreviewDomain: TextView get() = findViewById(R.id.linkPreviewDomain)
    private val linkPreviewImage: ImageView get() = findViewById(R.id.linkPreviewImage)

    init {
        LayoutInflater.from(context).inflate(R.layout.view_link_preview, this, true)
    }

    /**
     * Binds [videoLinkPreview] to the preview views and sets the click handler.
     */
    fun bindLinkPreview(videoLinkPreview: VideoPreviewResponse, linkMessageClickedHandler: StringResultListener) {
        linkPreviewContainer.visibility = View.VISIBLE
        linkPreviewTitle.text = videoLinkPreview.title
        // A null or empty title hides the title view, so it takes no space.
        linkPreviewTitle.visibility = if (videoLinkPreview.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        // url is preferred; videoUrl is shown only when url is null or empty.
        linkPreviewDomain.text = if (videoLinkPreview.url.isNullOrEmpty()) {
            videoLinkPreview.videoUrl
        } else {
            videoLinkPreview.url
        }
        // Without a thumbnail URL the placeholder is set directly. Otherwise the image is
        // center-cropped, then given a corner transform with 5 dp and 1 dp on the left side, and
        // the placeholder is used if loading fails.
        if (videoLinkPreview.thumbnailUrl.isNullOrEmpty()) {
            linkPreviewImage.setImageResource(R.drawable.ic_video_placeholder)
        } else {
            imageLoader.loadImage(videoLinkPreview.thumbnailUrl).apply(
                RequestOptions().transform(
                    CenterCrop(),
                    PolaroidCornersTransformation(context.dpToPxInt(5), context.dpToPxInt(1), PolaroidCornersTransformation.CornerType.LEFT)
                )
            ).error(R.drawable.ic_video_placeholder).into(linkPreviewImage)
        }
        // The click is set only for a non-blank url and cleared otherwise, so a reused view keeps
        // no earlier handler. A url of spaces is still shown as the domain but gets no click.
        if (!videoLinkPreview.url.isNullOrBlank()) {
            linkPreviewContainer.setOnClickListener(
                DispatchingClickListener(linkMessageClickedHandler, videoLinkPreview)
            )
        } else linkPreviewContainer.setOnClickListener(null)
    }
}

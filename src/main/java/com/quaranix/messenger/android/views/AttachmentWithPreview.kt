/*
 * Holds an image attachment preview. `loadImage` fetches a bitmap through `AvatarImageLoader` and
 * puts it into the inflated image view with rounded corners and no transition. The lateinit fields
 * must be assigned before they are read, or they throw `UninitializedPropertyAccessException`; the
 * two manager fields are nullable instead.
 */
package com.quaranix.messenger.android.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.LifecycleOwner
import app.feature.password.AttachmentIntents
import app.feed.PairListener
import app.image.AvatarImageLoader
import app.sync.FileTransferManager
import app.sync.PreviewManager
import app.util.RecyclerViewUtils
import app.utils.DimensionUtils
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.di.application.AppRequestOptions

class AttachmentWithPreview @JvmOverloads constructor(context: Context, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet, 0, 0) {

    lateinit var lifecycleOwnerAttachment: LifecycleOwner
    lateinit var previewManagerAttachment: PreviewManager
    lateinit var mOpenImageHandler: PairListener

    var fileTransferManagerAttachment: FileTransferManager? = null
    var fileSharingManagerAttachment: AttachmentIntents? = null

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_attachment_preview_image, this, true)
    }

    fun loadImage(
        imageUrl: String,
        avatarImageLoader: AvatarImageLoader
    ) {
        // The corner radius is 14 dp, turned into pixels by `DimensionUtils.dpToPx`. `dontAnimate`
        // shows the bitmap without a load transition.
        avatarImageLoader.loadBitmap(imageUrl, "L")
            .apply(AppRequestOptions.bitmapTransformOf(RecyclerViewUtils.createCornerTransformation(DimensionUtils.dpToPx(context, 14)))).dontAnimate()
            .into(findViewById<AppCompatImageView>(R.id.imageView))
    }

    /** Loads the attachment's preview image from [imageUrl] (as [loadImage]). */
    fun loadPreview(imageUrl: String, avatarImageLoader: AvatarImageLoader) = loadImage(imageUrl, avatarImageLoader)

    companion object{
        const val DEFAULT_VALUE = 0
    }
}

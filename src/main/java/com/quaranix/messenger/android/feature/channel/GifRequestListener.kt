/*
 * Logs failed GIF loads and, when a GIF is ready, caps it at three loops and registers a
 * GifReadyCallback so the play button returns when the animation ends.
 */
package com.quaranix.messenger.android.feature.channel

import app.logging.Logger2
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import app.ui3.AttachmentMessageView as AttachmentWithPreviewMessageView

class GifRequestListener(private val attachmentView: AttachmentWithPreviewMessageView) : RequestListener<GifDrawable> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<GifDrawable>, isFirstResource: Boolean): Boolean {
        e?.let { Logger2.logError(it) }
        return false
    }

    override fun onResourceReady(resource: GifDrawable, model: Any, target: Target<GifDrawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        Logger2.log("onResourceReady")
        resource?.run {
            // After the third loop the animation ends, which is when the callback below fires.
            setLoopCount(3)
            registerAnimationCallback(GifReadyCallback(attachmentView))
        }
        // Returning false lets Glide put the GIF on its target as usual.
        return false
    }
}

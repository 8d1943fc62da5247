/*
 * Makes the attachment view's GIF play button visible again once the animated drawable it is
 * registered on finishes its animation.
 */
package com.quaranix.messenger.android.feature.channel

import android.graphics.drawable.Drawable
import android.view.View
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import app.ui3.AttachmentMessageView as AttachmentWithPreviewMessageView

class GifReadyCallback(private val attachmentView: AttachmentWithPreviewMessageView) : Animatable2Compat.AnimationCallback() {
    override fun onAnimationEnd(drawable: Drawable?) {
        attachmentView.gifPlayButton.visibility = View.VISIBLE
    }
}

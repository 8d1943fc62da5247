/*
 * Glide listener for one still image in PhotoAdapter that marks its attachment dirty once the
 * image is ready and does nothing on failure.
 */
package app.feature.photo

import android.graphics.drawable.Drawable

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class DrawableLoadListener(private val adapter: PhotoAdapter, private val position: Int) :
    RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        // Returning false leaves failure handling to Glide and the target.
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // The position was taken when the view was bound and is used here to index the adapter's
        // current list.
        adapter.attachments[position].dirty = true
        return false
    }
}

/*
 * Glide listener for one GIF in PhotoAdapter that marks its attachment dirty once the animation is
 * ready and leaves failures to Glide.
 */
package app.feature.photo

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class GifLoadListener(private val adapter: PhotoAdapter, private val position: Int) :
    RequestListener<GifDrawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<GifDrawable>,
        isFirstResource: Boolean
    ): Boolean {
        return false
    }

    /**
     * Runs only for network GIF loads, because the adapter attaches no listener to local-file
     * loads.
     */
    override fun onResourceReady(
        resource: GifDrawable,
        model: Any,
        target: Target<GifDrawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        adapter.attachments[position].dirty = true
        // False lets Glide put the GifDrawable into the target as usual.
        return false
    }
}

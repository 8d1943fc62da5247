/*
 * Builds Glide requests for avatars, contact covers, GIFs, bitmaps and placeholder images, and
 * writes downloaded images into the app cache directory. Remote URLs pass through the injected URL
 * formatter, and an imageSize query parameter is added only when the URL lacks one. Avatar and
 * cover methods choose between a local file and a remote load by checking whether the path
 * contains the app's own package string. They also toggle an initials TextView or a default icon
 * against the ImageView. cacheImage and saveImage download on a background thread or the IO
 * dispatcher, because fetchBitmap and Glide's submit().get() block the calling thread.
 */
package app.image

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.core.ContactHelper
import app.core.ImageUrlFormatter
import app.core.PreviewUrlBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.logging.Logger2
import app.model.Contact
import app.sync.ConnectivityChecker
import app.utils.DimensionUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.GlideException
import com.quaranix.esa.engage.android.R
import com.bumptech.glide.util.Executors
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestFutureTarget
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import kotlin.concurrent.thread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Every request goes through the injected RequestManager except loadImage. The application context
 * supplies the cache directory and the connectivity check.
 */
class AvatarImageLoader constructor(
    private val imageUrlFormatter: ImageUrlFormatter,
    @JvmField val attachmentsImageUrlFormatter: PreviewUrlBuilder,
    @JvmField val glide: RequestManager,
    private val contactUtils: ContactHelper,
    private val application: Context,
) {

    /**
     * A non-blank existing imageSize wins. "a.jpg?imageSize=S" comes back unchanged, and "a.jpg"
     * with "XL" becomes "a.jpg?imageSize=XL". A blank value counts as absent, so a second
     * imageSize is appended beside it.
     */
    fun applyImageSizeParameter(uri: Uri, imageSize: String = "L"): Uri {
        val parameter = uri.getQueryParameter("imageSize")

        if (parameter != null && !parameter.isBlank()) {
            return uri
        }

        val builder = uri.buildUpon()
        builder.appendQueryParameter("imageSize", imageSize)

        return builder.build()
    }

    /**
     * Nothing is downloaded when the target file for this URL's modified value already exists.
     * Otherwise the work runs on a new thread, because fetchBitmap blocks until Glide finishes.
     */
    fun cacheImage(imageURL: String?, contactId: String, folderName: String) {
        if (imageURL == null || imageURL.isBlank()) {
            return
        }

        val contextWrapper = ContextWrapper(application)
        val directory = File(contextWrapper.cacheDir, folderName)

        if (!directory.exists()) {
            directory.mkdirs()
        }

        val file = getCacheFile(imageURL, contactId, folderName)

        if (file.exists()) {
            return
        }

        // remove old item in cache
        if (file.path.contains(contactId) && file.path.contains(folderName)) {
            file.delete()
        }

        thread {
            // The cached copy is requested at XL size, formatted the same way as other remote
            // loads.
            val uri = applyImageSizeParameter(Uri.parse(imageURL), "XL")
            val uriString = uri.toString()
            var formattedAttachmentImageUrl = imageUrlFormatter.formatUrl(uriString)
            var bitmap: Bitmap? = null

            if (formattedAttachmentImageUrl != null) {
                bitmap = fetchBitmap(formattedAttachmentImageUrl)
            }
            if (bitmap != null) {
                // This recomputes the same path as the outer file, from the same URL, contact and
                // folder.
                val file = getCacheFile(imageURL, contactId, folderName)
                var outputStream: FileOutputStream? = null
                try {
                    outputStream = FileOutputStream(file)

                    // Use the compress method on the BitMap object to write image to the OutputStream
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)

                    outputStream.close()
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }
        }
    }

    /**
     * The name is folder/contactId-modified.jpg. For example, folder "avatars", contact "42" and
     * modified=1700 give cacheDir/avatars/42-1700.jpg. A missing modified parameter appends the
     * text "null", so such URLs share one file per contact.
     */
    fun getCacheFile(imageURL: String?, contactId: String, folderName: String): File {
        val modified = Uri.parse(imageURL ?: "").getQueryParameter("modified")
        val imageName = StringBuilder().append(folderName).append(File.separator).append(contactId).append("-").append(modified).append(".jpg").toString()
        val contextWrapper = ContextWrapper(application)
        return File(contextWrapper.cacheDir, imageName)
    }

    /**
     * With an empty size, the formatted URL is parsed as is. Otherwise the given size is added
     * only when the formatted URL carries none.
     */
    fun buildImageUri(url: String, imageSize: String): Uri {
        return if (imageSize.isEmpty()) {
            Uri.parse(imageUrlFormatter.formatUrl(url))
        } else {
            val parsedUri = Uri.parse(imageUrlFormatter.formatUrl(url))
            val resultUri = applyImageSizeParameter(parsedUri, imageSize)
            applyImageSizeParameter(resultUri)
        }
    }

    fun loadLocalFile(path: String): RequestBuilder<Drawable> {
        return glide
            .load("file://$path")
    }

    /**
     * A blank avatar shows the uppercased initials over a circle of the contact's color. Otherwise
     * the initials are hidden and the image loads circle-cropped with a cross-fade.
     */
    fun setAvatar(avatar: String?, color: String?, displayNameInitials: String, imageView: ImageView?, initialsTextView: TextView?) {
        if (imageView == null) {
            return
        }
        // DST mode draws only the destination pixels, so any tint set on the view leaves the
        // avatar unchanged.
        imageView.imageTintMode = PorterDuff.Mode.DST
        if (avatar == null || avatar.isBlank()) {
            if (initialsTextView != null) {
                val text = displayNameInitials.uppercase(Locale.getDefault())
                initialsTextView.text = text
                initialsTextView.visibility = View.VISIBLE
            }

            // The color string is parsed by the contact helper, which returns its own default when
            // the string can't be used.
            val color = contactUtils.parseColorOrDefault(color)
            val placeholder = ColorDrawable(color)
            glide
                .load(placeholder)
                .apply(
                    RequestOptions()
                        .circleCrop()
                        .autoClone()
                )
                .into(imageView)
        } else {
            initialsTextView?.visibility = View.GONE
            // The view is cleared first so it shows nothing from an earlier image while the new
            // request loads.
            imageView.setImageBitmap(null)

            // images stored by the app itself are loaded from the local file system
            val requestBuilder = if (avatar.contains("com.example.app")) {
                this.loadLocalFile(avatar)
            } else {
                // The inner call sets M when the URL has no size; the outer L call then sees a
                // non-blank value and keeps it.
                val updatedUri = applyImageSizeParameter(applyImageSizeParameter(Uri.parse(avatar), "M"), "L")
                this.loadPersonPlaceholder(updatedUri.toString())
            }

            requestBuilder.apply(
                RequestOptions()
                    .circleCrop()
                    .autoClone()
            ).transition(DrawableTransitionOptions.withCrossFade()).into(imageView)
        }
    }

    /** The group icon in a circle, for channels of several members; no initials. */
    fun loadGroupAvatar(imageView: ImageView?, initialsTextView: TextView?) {
        if (imageView == null) {
            return
        }
        initialsTextView?.visibility = View.GONE
        glide
            .load(R.drawable.ic_group)
            .apply(
                RequestOptions()
                    .circleCrop()
                    .autoClone()
            )
            .into(imageView)
    }

    /**
     * This passes the contact's own avatar, color and initials to setAvatar.
     */
    fun setContactAvatar(contact: Contact, avatar: ImageView?, initials: TextView?) {
        setAvatar(contact.avatar, contact.color, contact.displayNameInitials, avatar, initials)
    }

    /**
     * Unlike setAvatar, this uses center crop with 4 dp rounded corners instead of a circle. It
     * relies on the listener to swap image and initials when the load fails.
     */
    fun setAvatarImage(avatarImageURL: String?, initials: String?, color: String?, imageView: ImageView?, initialsTextView: TextView?) {
        if (imageView == null) {
            return
        }
        imageView.imageTintMode = PorterDuff.Mode.DST

        if (avatarImageURL.isNullOrEmpty()) {
            val placeholder = ColorDrawable(contactUtils.parseColorOrDefault(color))

            // The colored rectangle is rounded the same way as a loaded image, so both states have
            // the same shape.
            glide.load(placeholder)
                .transform(
                    CenterCrop(),
                    RoundedCorners(
                        DimensionUtils.dpToPx(imageView.context, 4)
                    )
                )
                .into(imageView)

            if (initialsTextView != null) {
                initialsTextView.visibility = View.VISIBLE
                initialsTextView.text = initials
            }
        } else {
            loadPersonPlaceholder(avatarImageURL)
                .transform(
                    CenterCrop(),
                    RoundedCorners(
                        DimensionUtils.dpToPx(imageView.context, 4)
                    )
                )
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .listener(ImageLoadListener(imageView, initialsTextView, initials))
                .into(imageView)
        }
    }

    /**
     * Keeps the image view and the initials view mutually exclusive, according to the outcome of
     * the load.
     */
    class ImageLoadListener(
        private val imageView: ImageView,
        private val textView: TextView?,
        private val text: String?,
    ) : RequestListener<Drawable> {

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            imageView.visibility = View.INVISIBLE
            textView?.visibility = View.VISIBLE
            textView?.text = text

            // Returning true tells Glide the failure is handled, so Glide does not put the error
            // drawable into the now invisible view.
            return true
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            var drawable = resource as Drawable

            imageView.visibility = View.VISIBLE
            textView?.visibility = View.INVISIBLE

            // Returning false lets Glide set the loaded drawable on the target as usual.
            return false
        }
    }

    /**
     * The person placeholder serves both while loading and on error, so a failed load still shows
     * a generic figure.
     */
    fun loadPersonPlaceholder(url: String): RequestBuilder<Drawable> {
        val drawable = R.drawable.ic_person_placeholder

        return glide
            .load(imageUrlFormatter.formatUrl(url))
            .transition(DrawableTransitionOptions.withCrossFade())
            .centerCrop()
            .apply(
                RequestOptions()
                    .placeholder(drawable)
                    .error(drawable)
            )
    }

    /**
     * With no cover, the default icon shows in place of the image. A local cover loads from file;
     * a remote cover is forced to XL and shows the gradient background on error.
     */
    fun setContactCover(contact: Contact, imageView: ImageView?, defaultIconView: View?) {
        if (imageView == null) {
            return
        }

        if (contact.cover.isNullOrBlank()) {
            imageView.visibility = View.INVISIBLE
            defaultIconView?.visibility = View.VISIBLE
            return
        }

        imageView.visibility = View.VISIBLE
        defaultIconView?.visibility = View.INVISIBLE

        // This first request is replaced when the same view receives the second request below,
        // since Glide keeps one request per target.
        loadBitmap(contact.cover, "XL")
            .into(imageView)
        var drawable = if (contact.cover.contains("com.example.app")) {
            this.loadLocalFile(contact.cover)
        } else {
            val updatedUri = applyImageSizeParameter(applyImageSizeParameter(Uri.parse(contact.cover), "XL"), "L")
            glide
                .load(imageUrlFormatter.formatUrl(updatedUri.toString()))
                .transition(DrawableTransitionOptions.withCrossFade())
                .centerCrop()
                .apply(
                    RequestOptions()
                        .error(R.drawable.page_cover_gradient_background)
                )
        }

        imageView.setImageBitmap(null)
        drawable.apply(
            RequestOptions()
                .circleCrop()
        ).transition(DrawableTransitionOptions.withCrossFade()).into(imageView)
    }

    /**
     * Int.MIN_VALUE is Glide's SIZE_ORIGINAL, so the bitmap decodes at full size. get() blocks and
     * must run off the main thread. Every failure is logged and yields null.
     */
    fun fetchBitmap(url: String): Bitmap? {
        var bitmap: Bitmap? = null

        if (url.isEmpty()) {
            return null
        }

        ConnectivityChecker.isConnected(application)

        try {
            val futureTarget = glide.asBitmap().load(url)
            val size = futureTarget.submit(Int.MIN_VALUE, Int.MIN_VALUE)
            bitmap = size.get() as Bitmap
        } catch (exception: Exception) {
            Logger2.logError(exception)
        }

        return bitmap
    }

    /**
     * Downloads the image behind the URL and copies it into the cache folder "shared" (which the
     * file provider serves), returning the copy, or null when the download fails. Runs on IO.
     */
    suspend fun saveImage(url: String): File? = withContext(Dispatchers.IO) {
        try {
            val source = glide.asFile().load(imageUrlFormatter.formatUrl(url)).submit().get()
            val directory = File(application.cacheDir, "shared").apply { mkdirs() }
            // copyTo returns the new file, which becomes the block's result. Overwrite lets a
            // repeat save replace an earlier copy with the same name.
            source.copyTo(File(directory, source.name), overwrite = true)
        } catch (exception: Exception) {
            Logger2.logError(exception)
            null
        }
    }

    /**
     * The URL is loaded as given, without the formatter. Glide.with(application) ties the request
     * to the application lifecycle and not to a screen.
     */
    fun loadImage(url: String): RequestBuilder<Drawable> {
        val drawable = R.drawable.ic_image_place_holder

        return Glide
            .with(application)
            .load(url)
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(
                RequestOptions()
                    .placeholder(drawable)
            )
    }

    /**
     * The GIF is decoded as an animated drawable, and the URI gets the size parameter through
     * buildImageUri.
     */
    fun loadGif(url: String, imageSize: String): RequestBuilder<GifDrawable> {
        return glide
            .asGif()
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .load(buildImageUri(url, imageSize))
    }

    /**
     * The generic image placeholder is used both while loading and on error, with disk caching
     * left to Glide's automatic choice.
     */
    fun loadPlaceholderImage(url: String): RequestBuilder<Drawable> {
        val drawable = R.drawable.ic_image_place_holder

        return glide
            .load(imageUrlFormatter.formatUrl(url))
            .transition(DrawableTransitionOptions.withCrossFade())
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .apply(
                RequestOptions()
                    .placeholder(drawable)
                    .error(drawable)
            )
    }

    /**
     * ARGB_8888 is preferred for full color and alpha, at four bytes per pixel.
     */
    fun loadBitmap(url: String, imageSize: String): RequestBuilder<Bitmap> {
        return glide
            .asBitmap()
            .format(DecodeFormat.PREFER_ARGB_8888)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .load(buildImageUri(url, imageSize))
    }
}

// Stand-in for com.github.dhaval2404.imagepicker.ImagePicker (dhaval2404 imagepicker), which is not
// served: starts the system camera or gallery for a result. Own code over the platform intents; the
// maximum size asked for with compress() travels as an intent extra.
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.Intent
import android.provider.MediaStore
import com.github.dhaval2404.imagepicker.constant.ImageProvider

class ImagePicker private constructor(private val activity: Activity) {

    private var camera = false
    private var maxSizeKb = 0
    private var cropX = 0f
    private var cropY = 0f
    private var saveDir: String? = null

    fun cameraOnly(): ImagePicker = apply { camera = true }

    fun galleryOnly(): ImagePicker = apply { camera = false }

    fun compress(maxSize: Int): ImagePicker = apply { maxSizeKb = maxSize }

    fun provider(provider: ImageProvider): ImagePicker = apply { camera = provider == ImageProvider.CAMERA }

    /** The crop ratio asked for travels as intent extras; no cropping screen is shown. */
    fun crop(x: Float, y: Float): ImagePicker = apply { cropX = x; cropY = y }

    fun saveDir(path: String): ImagePicker = apply { saveDir = path }

    fun start(requestCode: Int) {
        val intent = if (camera) {
            Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        } else {
            Intent(Intent.ACTION_PICK).setType("image/*")
        }
        intent.putExtra(EXTRA_MAX_SIZE_KB, maxSizeKb)
        intent.putExtra(EXTRA_CROP_X, cropX)
        intent.putExtra(EXTRA_CROP_Y, cropY)
        intent.putExtra(EXTRA_SAVE_DIRECTORY, saveDir)
        activity.startActivityForResult(intent, requestCode)
    }

    /** The builder for a fragment: the result comes back to the fragment's onActivityResult. */
    class Builder(private val fragment: androidx.fragment.app.Fragment) {

        private var camera = false
        private var maxSizeKb = 0

        fun provider(provider: ImageProvider): Builder = apply { camera = provider == ImageProvider.CAMERA }

        fun compress(maxSize: Int): Builder = apply { maxSizeKb = maxSize }

        fun start(requestCode: Int) {
            val intent = if (camera) {
                Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            } else {
                Intent(Intent.ACTION_PICK).setType("image/*")
            }
            intent.putExtra(EXTRA_MAX_SIZE_KB, maxSizeKb)
            fragment.startActivityForResult(intent, requestCode)
        }
    }

    companion object {
        const val EXTRA_MAX_SIZE_KB = "extra.max_size_kb"
        const val EXTRA_CROP_X = "extra.crop_x"
        const val EXTRA_CROP_Y = "extra.crop_y"
        const val EXTRA_SAVE_DIRECTORY = "extra.save_directory"

        @JvmStatic
        fun with(activity: Activity): ImagePicker = ImagePicker(activity)
    }
}

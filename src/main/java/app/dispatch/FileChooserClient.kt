/*
 * Handles a WebView file input by first requesting storage and camera permissions through
 * RxPermissions, then launching a system chooser. The chooser combines a content picker for any
 * file type with, when possible, a camera capture into a new file in the public Pictures
 * directory. The WebView's callback and the capture path are kept on the instance after launch.
 * The fragment is held weakly, and every step that needs it does nothing once it is gone.
 */
package app.dispatch

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.quaranix.esa.engage.android.R
import com.tbruyelle.rxpermissions2.RxPermissions
import timber.log.Timber

import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FileChooserClient(fragment: WeakReference<Fragment>) : WebChromeClient() {
    /** Keep callback to respond with selected file */
    var filePathCallback: ValueCallback<Array<Uri>>? = null

    /** Keep captured photo path */
    var photoPath: String? = null

    /**
     * Read through get() at each use, so a collected fragment turns permission requests and
     * launches into no-ops.
     */
    val fragmentRef: WeakReference<Fragment> = fragment

    @Throws(IOException::class)
    fun createImageFile(): File {
        // The name prefix is JPEG_ followed by the current local time in the
        // year-month-day_hour-minute-second pattern. createTempFile adds a unique part before the
        // .jpg suffix and throws IOException when the directory cannot be written.
        val dateFormat = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
        val timeStamp = dateFormat.format(Date())
        val imageFileName = "JPEG_${timeStamp}_"
        val storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)

        return File.createTempFile(imageFileName, ".jpg", storageDir)
    }

    @SuppressLint("CheckResult")
    override fun onShowFileChooser(
        webview: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams
    ): Boolean {
        // Defined first but run later, from the permission subscription through CallbackDispatcher
        // kind 0. It captures this call's filePathCallback parameter.
        val showFileChooser: (Boolean) -> Unit = { allowed ->
            if (allowed) {
                // A callback still held from an earlier chooser is answered with null before it is
                // replaced, so the earlier file input is not left waiting.
                this.filePathCallback?.onReceiveValue(null)
                this.filePathCallback = filePathCallback

                // Nothing is launched if the fragment has been collected or has no activity.
                fragmentRef.get()?.activity?.let { activity ->
                    val photoIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    // Starts as the camera intent and becomes null only when a camera app exists
                    // but the image file could not be created.
                    var takePictureIntent: Intent? = photoIntent

                    // Check whether there's a camera activity to handle the intent
                    if (photoIntent.resolveActivity(activity.packageManager) != null) {
                        // Create the File where the photo should go
                        var photoFile: File? = null
                        try {
                            photoFile = createImageFile()
                            photoIntent.putExtra("PhotoPath", photoPath)
                        } catch (ex: IOException) {
                            Timber.e(ex, "Unable to create Image File")
                        }

                        // Continue only if the File was successfully created
                        if (photoFile != null) {
                            // The stored path carries a file: prefix ahead of the absolute path of
                            // the new temp file.
                            photoPath = "file:${photoFile.absolutePath}"

                            // EXTRA_OUTPUT asks the camera app to write the full-size image into
                            // the new file.
                            photoIntent.putExtra(
                                MediaStore.EXTRA_OUTPUT,
                                Uri.fromFile(photoFile)
                            )
                        } else {
                            takePictureIntent = null
                        }
                    }

                    // The content picker accepts any openable file of any MIME type and allows
                    // several to be chosen at once.
                    val contentSelectionIntent = Intent(Intent.ACTION_GET_CONTENT)
                    contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE)
                    contentSelectionIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                    contentSelectionIntent.flags = contentSelectionIntent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    contentSelectionIntent.type = "*/*"

                    // The camera intent, when present, appears as an extra option next to the
                    // content picker.
                    val initialIntents: Array<Intent> = when (takePictureIntent) {
                        null -> arrayOf()
                        else -> arrayOf(takePictureIntent)
                    }
                    val chooserIntent = Intent(Intent.ACTION_CHOOSER)
                    chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent)
                    chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser")
                    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, initialIntents)

                    // The chooser is started from the fragment with request code 1, so the result
                    // comes back to that fragment.
                    fragmentRef.get()?.startActivityForResult(chooserIntent, 1)
                }
            } else {
                // On denial, the WebView is answered with null at once, and a toast is shown if
                // the fragment still exists.
                filePathCallback.onReceiveValue(null)
                fragmentRef.get()?.let { fragment ->
                    Toast.makeText(fragment.requireActivity(), R.string.camera_photos_permission_denied, Toast.LENGTH_SHORT).show()
                }
            }
        }

        fragmentRef.get()?.let { fragment ->
            val permissions = RxPermissions(fragment)
            val requested = arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            )

            // RxPermissions emits true only when all three permissions are granted, which selects
            // the chooser branch of the lambda.
            permissions.request(*requested)
                .subscribe(CallbackDispatcher(showFileChooser))
        }

        // Returning true tells the WebView that this client handles the chooser and will answer
        // filePathCallback itself.
        return true
    }
}

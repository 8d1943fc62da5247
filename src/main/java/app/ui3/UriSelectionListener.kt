package app.ui3

import android.net.Uri

/**
 * Receives what the comment input box asks for: opening the gallery, the camera or the file
 * picker, and a file the keyboard committed.
 */
interface UriSelectionListener {

    fun openGallery()

    fun openCamera()

    fun openFilePicker()

    fun onFileSelected(uri: Uri)
}

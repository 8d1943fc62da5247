package app.core

import android.app.Activity
import android.content.Intent
import android.provider.MediaStore

/**
 * Starts the camera app to record a video; the result comes back to onActivityResult with rCode.
 */
fun Activity.openVideoCamera(rCode: Int) {
    val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
    if (intent.resolveActivity(packageManager) != null)
        startActivityForResult(intent, rCode)
}

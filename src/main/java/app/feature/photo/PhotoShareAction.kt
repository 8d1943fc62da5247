/*
 * Share events: each Share carries the image file and the MIME type to send.
 */
package app.feature.photo

import java.io.File

sealed class PhotoShareAction {
    data class Share(val image: File, val type: String) : PhotoShareAction()
}

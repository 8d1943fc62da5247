/*
 * Holds a video id and a nullable thumbnail URL, compared by value.
 */
package app.model

data class VideoPreviewData(val id: String, val thumbnailUrl: String?) {
    companion object {
        val EMPTY = VideoPreviewData("", "")
    }
}

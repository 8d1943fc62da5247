package app.layout

/**
 * Size of the image cells of a timeline row laid out as one line: each cell is [itemWidth] pixels
 * wide.
 */
data class ImageLinearLayout(
    val itemWidth: Int
)

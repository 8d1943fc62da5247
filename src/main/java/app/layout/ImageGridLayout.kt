package app.layout

/**
 * Size of the image cells of a timeline row laid out as a grid: each cell is [itemWidth] pixels
 * wide, with [spacing] pixels between cells.
 */
data class ImageGridLayout(
    val itemWidth: Int,
    val spacing: Int
)

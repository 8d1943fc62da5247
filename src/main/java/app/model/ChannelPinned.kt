/*
 * Pairs a channel id with an Int pinned value, exposed as Java fields.
 */
package app.model

data class ChannelPinned(
    @JvmField
    val channelId: String,
    @JvmField
    val pinned: Int
) {
    companion object {
        val EMPTY = ChannelPinned("", 0)
    }
}

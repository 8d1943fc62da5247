package app.model

data class ChannelPinned(
    val channelId: String,
    val pinned: Int
) {
    companion object {
        /**
         * Placeholder with empty channel id and pinned value zero.
         */
        val EMPTY = ChannelPinned("", 0)
    }
}

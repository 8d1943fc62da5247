package app.sharereceiver

import app.model.ChannelDraft
import app.model.ChannelItem
import io.reactivex.functions.Consumer

/**
 * Receives the draft of the channel the user picked for shared text, and hands both to the
 * handler, which puts the text into the draft and opens the channel.
 */
class ChannelLookupConsumer(
    private val handler: ShareToChannelClickedHandler,
    private val text: String,
    private val channelItem: ChannelItem
) : Consumer<ChannelDraft> {

    override fun accept(draft: ChannelDraft) {
        handler.shareTextToChannel(draft, text, channelItem)
    }
}

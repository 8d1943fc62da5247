/*
 * Wraps a StringResultListener as a (String) -> Unit function and passes each link straight to
 * onResult.
 */
package app.channel.ui

import app.feature.password.StringResultListener

internal class ChannelLinkClickAdapter(
    private val receiver: StringResultListener
) : (String) -> Unit {
    override fun invoke(link: String) {
        receiver.onResult(link)
    }
}

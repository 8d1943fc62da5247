/*
 * Holds one mutable workspace id, starting as the default Channel's id.
 */
package app.core

import app.model.Channel

class ChannelState {
    @JvmField
    var workspaceId: String = Channel.defaultInstance.id
}

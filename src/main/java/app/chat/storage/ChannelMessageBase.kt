/*
 * Sealed list item base: every row carries a message.
 */
package app.chat.storage

import app.model.Message
import app.paging.ListItem

sealed class ChannelMessageBase(open val message: Message) : ListItem<String>()

package com.quaranix.messenger.android.feature.channel

import start.Driver

/** From Home, opens the chat [name] from the Chats tab, as a person does. */
fun Driver.openChat(name: String) {
    tap("Chats")
    settle(2000)
    tap(name)
    settle(3000)
}

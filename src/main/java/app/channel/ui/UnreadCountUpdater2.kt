package app.channel.ui

class UnreadCountUpdater2(
  private val activityProvider: Lazy<MessagesActivityBase>,
  private val countSource: ChatLayoutBuilder
) : () -> Unit {

  override fun invoke() {
    // Scrolls to the newest message (position 0 of the reversed list), as the button itself does.
    activityProvider.value.messagesController.scrollToPosition(0)

  }
}

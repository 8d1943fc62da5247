package app.channel.ui

class UnreadCountUpdater2(
  private val activityProvider: Lazy<MessagesActivityBase>,
  private val countSource: ChatLayoutBuilder
) : () -> Unit {

  override fun invoke() {
    // The unread count is used directly as the scroll position, and negatives clamp to 0.
    activityProvider.value.getMessagesController().scrollToPosition(countSource.scrollToUnreadCountView.getCount())

  }
}

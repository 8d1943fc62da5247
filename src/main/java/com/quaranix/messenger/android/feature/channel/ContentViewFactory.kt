/*
 * Builds an AttachmentMessageView whose avatar clicks go through an AvatarClickHandler wrapping
 * the given listener and whose image events go to the listener's onAttachmentAction.
 */
package com.quaranix.messenger.android.feature.channel

import android.content.Context
import app.channel.ui.AttachmentActionListener
import app.channel.ui.AvatarClickHandler
import app.channel.ui.ItemEventListener
import app.ui3.AttachmentMessageView

/**
 * Simple content factory for [AttachmentMessageView]
 */
class ContentViewFactory(
  private val onAvatarClicked: ItemEventListener,
  private val gifPreviewLoader: AttachmentActionListener,
  private val context: Context
) : (Context) -> AttachmentMessageView {
  /**
   * The view is built with the constructor's context, not with the it argument, and each call
   * creates new handlers.
   */
  override fun invoke(it: Context): AttachmentMessageView {
    val avatarClickHandler = AvatarClickHandler(onAvatarClicked)
    val gifPreviewHandler = gifPreviewLoader::onAttachmentAction

    return AttachmentMessageView(context, eventListenerWithTracking = avatarClickHandler, imageEventListener = gifPreviewHandler)
  }
}

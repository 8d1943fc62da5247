/*
 * Callback for a click on a message, which is given as a FileUpload.
 */
package app.channel.ui

import app.model.FileUpload

interface CommentActionListener {
  fun onMessageClicked(message: FileUpload)
}

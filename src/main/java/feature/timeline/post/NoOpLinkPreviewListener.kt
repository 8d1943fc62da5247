/*
 * Listener that ignores every preview, for callers that need a listener but no reaction.
 */
package feature.timeline.post

import com.quaranix.messenger.android.io.model.LinkPreviewResponse

/**
 * Null object implementation
 */
object NoOpLinkPreviewListener : LinkPreviewListener {
  override fun onLinkPreview(linkPreview: LinkPreviewResponse) {
    // no-op
  }
}

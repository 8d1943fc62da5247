/*
 * Callback that receives a fetched link preview response.
 */
package feature.timeline.post

import com.quaranix.messenger.android.io.model.LinkPreviewResponse

interface LinkPreviewListener {

  fun onLinkPreview(linkPreview: LinkPreviewResponse)
}

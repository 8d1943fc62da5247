/*
 * Callback that receives the list of attachments to share.
 */
package app.feature.photo

import com.quaranix.messenger.android.io.persistence.data.Attachment

interface PhotoShareListener {
    fun onShare(attachments: List<Attachment>)
}

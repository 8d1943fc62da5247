/*
 * Creates a new paging source for one channel each time the paged list needs a data source. The
 * repository supplies the API, the DAO and the error handler, and it also serves as the coroutine
 * scope.
 */
package app.repository2

import androidx.paging.DataSource
import com.quaranix.messenger.android.io.persistence.data.Attachment

class ChatChannelMediaAttachmentFactory(
        private val repository: AttachmentRepository,
        private val channelId: String
) : DataSource.Factory<Int, Attachment>() {

    override fun create(): DataSource<Int, Attachment> =
            AttachmentRepository.ChatChannelMediaAttachmentPagingSource(
                    repository.coyoApiInterface,
                    channelId,
                    repository.attachmentDao,
                    repository.errorHandler,
                    repository
            )

}

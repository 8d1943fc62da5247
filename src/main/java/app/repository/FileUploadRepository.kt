/*
 * Exposes image uploads as an RxJava Single that runs an AvatarUploadTask built from the uploader,
 * the file, the user id and the image type.
 */
package app.repository

import app.model.FileUpload
import app.sync.AvatarUploadTask
import app.sync.ChannelRepository
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import io.reactivex.Single

class FileUploadRepository(
    private val coyoApi: CoyoApiInterface,
    private val fileUploader: ChannelRepository,
) {

    /**
     * Nothing is uploaded until the Single is subscribed, because Single.create only calls the
     * task on subscription.
     */
    fun uploadImage(
        userId: String,
        fileUpload: FileUpload,
        imageType: ImageRequestBodyFactory.ImageType
    ): Single<Unit> = Single.create(
        AvatarUploadTask(fileUploader, fileUpload, userId, imageType)
    )
}

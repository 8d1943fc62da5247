/*
 * Passes the file that the avatar image loader's cache returns for the current user's avatar,
 * keyed by user id and the "AVATAR" tag, to the navigator to open as a local JPEG.
 */
package app.contactdetails

import com.quaranix.messenger.android.feature.contactdetails.ContactDetailsActivity

class ContactDetailsAvatarUploader private constructor() {
    companion object {

        suspend fun upload(activity: ContactDetailsActivity) {
            activity.navigator.openLocalImage(
                activity.avatarImageLoader.getCacheFile(
                    activity.currentUser.avatar,
                    activity.currentUser.id,
                    "AVATAR"
                ), "image/jpg"
            )
        }
    }
}

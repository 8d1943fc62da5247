/*
 * Opens the cached cover image of the current user as a local JPEG, the same way
 * ContactDetailsAvatarUploader opens the avatar but with the "COVER" tag.
 */
package app.contactdetails

import com.quaranix.messenger.android.feature.contactdetails.ContactDetailsActivity

class ContactDetailsCoverUploader private constructor() {
    companion object {
        suspend fun upload(activity: ContactDetailsActivity) {
            activity.navigator.openLocalImage(
                activity.avatarImageLoader.getCacheFile(
                    activity.currentUser.cover,
                    activity.currentUser.id,
                    "COVER"
                ), "image/jpg"
            )
        }
    }
}

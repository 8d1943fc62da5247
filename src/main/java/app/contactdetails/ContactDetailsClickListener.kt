/*
 * Sends each click on the contact details screen to one action, chosen by the index given at
 * construction. onDeletePictureClick builds listeners 9 and 10 for the avatar and 11 and 12 for
 * the cover, and hands each pair to the avatar-or-cover sheet. Picking goes through the image
 * picker, and removing clears the matching URL in the view model.
 */
package app.contactdetails

import android.text.TextUtils
import android.view.View
import app.core.photoCacheDir as imageCacheDirPath
import com.github.dhaval2404.imagepicker.ImagePicker
import com.github.dhaval2404.imagepicker.constant.ImageProvider as PickerSource
import app.profile.avatar.AvatarOrCoverDialog as EditAvatarOrCoverBottomSheetFragment
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.contactdetails.ContactDetailsActivity
import kotlinx.coroutines.launch

// One listener class for all clicks of the contact details screen, selected by index
class ContactDetailsClickListener(val activity: ContactDetailsActivity, val index: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> activity.viewModel.createChannel(activity.currentUser.id)
            1 -> openAvatar(v)
            2 -> openCover(v)
            3 -> onDeletePictureClick(v, true)
            4 -> onDeletePictureClick(v, false)
            5 -> activity.launch { activity.showCallContactSheet() }
            6 -> activity.launch { activity.followOrUnfollow() }
            7 -> {
                val email = activity.currentUser.email
                // TextUtils.isEmpty already handles null; the explicit null check lets the
                // compiler smart-cast email to String for sendEmail.
                if (email != null && !TextUtils.isEmpty(email)) {
                    activity.emailSender.value.sendEmail(
                        email,
                        activity.resources.getString(R.string.shared_choose_app)
                    )
                }
            }
            8 -> activity.onBackPressed()
            9 -> openImagePicker(v, true)
            10 -> deleteAvatar(v)
            11 -> openImagePicker(v, false)
            else -> deleteCover(v)
        }
    }

    private fun deleteCover(v: View?) {
        // postValue queues the change, so coverUrl.value still holds the old URL right after this
        // call.
        activity.viewModel.coverUrl.postValue(null)
    }

    private fun deleteAvatar(v: View?) {
        activity.viewModel.avatarUrl.postValue(null)
    }

    // Avatar is cropped 1:1 (request 101), cover 6:1 (request 102)
    private fun openImagePicker(v: View?, b: Boolean) {
        // compress(1024) caps the picked image at about 1024 KB, and the result returns through
        // the activity's result callback under request code 101 or 102.
        ImagePicker.with(activity).crop(if (b) 1.0f else 6.0f, 1.0f).provider(PickerSource.GALLERY)
            .compress(1024).saveDir(activity.imageCacheDirPath())
            .start(if (b) 101 else 102)
    }

    private fun onDeletePictureClick(v: View?, b: Boolean) {
        // Users the view model does not allow to manage get no sheet, so the click does nothing.
        if (activity.viewModel.canManageUser()) {
            val urlToCheck = if (b)
                activity.viewModel.avatarUrl.value
            else
                activity.viewModel.coverUrl.value

            EditAvatarOrCoverBottomSheetFragment(
                ContactDetailsClickListener(activity, if (b) 9 else 11),
                ContactDetailsClickListener(activity, if (b) 10 else 12),
                urlToCheck != null && !urlToCheck.isBlank(),
                b
            ).show(activity.supportFragmentManager, "EditAvatarOrCoverBottomSheetFragment")
        }
    }

    private fun openCover(v: View?) {
        // Nothing opens when the user is inactive or has no cover or an empty one; openAvatar
        // applies the same test to the avatar.
        activity.currentUser.cover?.let { cover ->
            if (activity.currentUser.active && cover.isNotEmpty()) {
                activity.launch { ContactDetailsCoverUploader.upload(activity) }
            }
        }
    }

    private fun openAvatar(v: View?) {
        activity.currentUser.avatar?.let { avatar ->
            if (activity.currentUser.active && avatar.isNotEmpty()) {
                activity.launch { ContactDetailsAvatarUploader.upload(activity) }
            }
        }
    }
}

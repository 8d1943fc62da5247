package app.profile.avatar

import android.view.View

/**
 * Row click of the avatar/cover sheet: kind 0 is "change", kind 1 is "remove"; the sheet closes
 * and the dialog's listener for that row runs.
 */
class AvatarOrCoverClickListener(
    private val dialog: AvatarOrCoverDialog,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        if (kind == 0) {
            dialog.changeAvatarOrCoverClickListener.onClick(v)
        } else {
            dialog.removeAvatarOrCoverClickListener.onClick(v)
        }
    }
}

/*
 * Binds a user-profile widget row. When the entry's UI model is a user profile, it becomes the
 * binding's user variable and the holder sets row visibility, click listeners and the avatar
 * itself. Otherwise the binding's title gets a not-found string and the contact area is hidden.
 * URLs reported through StringResultListener are opened with the URL navigator.
 */
package app.widget.click

import app.databinding.UserProfileWidgetBinding
import app.feature.password.StringResultListener
import app.image.AvatarImageLoader
import app.intent.IntentHandler
import app.navigation2.UrlNavigator
import app.repository2.TranslationsProvider
import app.ui.viewholder.ChannelViewHolder
import app.ui3.setDebouncedClickListener
import app.ui3.setVisible
import app.ui3.setVisibleIfNotEmpty
import app.widgets.WidgetEntry
import app.widgets.WidgetUiModel
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.AppNavigator
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings

class UserProfileWidgetHolder(
    @JvmField val binding: UserProfileWidgetBinding, private val urlNavigator: UrlNavigator, @JvmField val navigator: AppNavigator,
    @JvmField val intentHandler: IntentHandler, private val imageLoader: AvatarImageLoader,
    private val translationsRepository: TranslationsProvider,
) : ChannelViewHolder(binding.root), StringResultListener {

    /**
     * The settings cast runs before the UI model check, so even the not-found branch throws
     * ClassCastException if the entry carries other settings.
     */
    override fun bindItem(item: WidgetEntry, position: Int) {
        val settings = item.settings as WidgetSettings.UserProfileWidgetSettings

        val uiModel = item.uiModel
        if (uiModel is WidgetUiModel.UserProfileWidgetUiModel) {
            binding.run {
                user = uiModel
                noContactText.setVisible(false)
                contactContainer.setVisible(true)
                // showInfo shows or hides the whole content layout, while the rows inside still
                // get their own visibility below.
                contentLayout.setVisible(settings.showInfo)
                // Each label is given the same value as its text view, so the two views of a row
                // always get the same visibility.
                emailText.setVisibleIfNotEmpty(uiModel.email)
                emailLabel.setVisibleIfNotEmpty(uiModel.email)
                phoneText.setVisibleIfNotEmpty(uiModel.mobileNumber)
                phoneLabel.setVisibleIfNotEmpty(uiModel.mobileNumber)
                departmentText.setVisibleIfNotEmpty(uiModel.department)
                departmentLabel.setVisibleIfNotEmpty(uiModel.department)
                colorIcon.setVisible(uiModel.externalWorkspaceMember)
                // Root, email and phone each get their own UserProfileClickListener that differs
                // only in the last argument, 0, 1 and 2, and all three share this holder.
                root.setDebouncedClickListener(UserProfileClickListener(uiModel, this@UserProfileWidgetHolder, 0))
                emailText.setDebouncedClickListener(UserProfileClickListener(uiModel, this@UserProfileWidgetHolder, 1))
                phoneText.setDebouncedClickListener(UserProfileClickListener(uiModel, this@UserProfileWidgetHolder, 2))
                // The image and initials views of the included avatar layout are filled from the
                // model's avatar, color and initials.
                imageLoader.setAvatar(
                    avatar = uiModel.avatar,
                    color = uiModel.color,
                    displayNameInitials = uiModel.displayNameInitials,
                    imageView = avatar.avatarViewImage,
                    initialsTextView = avatar.avatarViewInitialsText
                )
            }
        } else {
            binding.run {
                title = translationsRepository.getLiveString(R.string.widget_user_profile_not_found)
                noContactText.setVisible(true)
                contactContainer.setVisible(false)
            }
        }
    }

    override fun onResult(url: String) = urlNavigator.openUrl(url)
}

/*
 * Binds one channel member row. The item's member contact fills the avatar's title, subtitle, job
 * title, external badge and image. The whole item supplies the member name line through an
 * AppContextService taken from Koin. The bound item is kept in member so that row actions can read
 * it later.
 */
package app.feature.password

import android.graphics.Typeface
import android.view.View

import app.paging.BaseViewHolder
import app.paging.ListItem
import app.databinding.AdapterItemChannelMemberBinding
import app.image.AvatarImageLoader
import app.model.ChannelMemberItem
import app.service.AppContextService

class ChannelMemberViewHolder(
    val binding: AdapterItemChannelMemberBinding,
    val imageLoader: AvatarImageLoader
) : BaseViewHolder<View, ChannelMemberItem?>(binding.root), org.koin.core.component.KoinComponent {

    var member: ChannelMemberItem? = null

    /**
     * Fetched from Koin once, on first bind rather than at construction, and shared by later binds
     * of this holder.
     */
    private val labelHelper: AppContextService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(AppContextService::class, null, null)
    }

    override fun bind(item: ChannelMemberItem?) {
        this.member = item as ChannelMemberItem?
        this.member?.run {
            // When the item's member contact is null, the avatar is left unchanged and only the
            // name line below is set.
            member?.let { contact ->
                with(binding) {
                    // If either name part is missing, the display name fills the title and the
                    // subtitle is cleared; for example, firstName "Ann" with a null lastName shows
                    // displayName.
                    if (contact.firstName.isNullOrBlank() || contact.lastName.isNullOrBlank()) {
                        avatar.title.text = contact.displayName?.trim() ?: ""
                        avatar.subtitle.text = ""
                    } else {
                        avatar.title.text = contact.firstName.trim()
                        avatar.subtitle.text = contact.lastName.trim()
                    }
                    // Passing the current typeface keeps its font family and only adds bold.
                    avatar.title.run { setTypeface(typeface, Typeface.BOLD) }
                    avatar.jobTitle.run {
                        setLines(2)
                        if (contact.jobTitle.isNullOrBlank()) {
                            // GONE rather than INVISIBLE, so the row collapses when there is no
                            // job title.
                            visibility = View.GONE
                        } else {
                            visibility = View.VISIBLE
                            text = contact.jobTitle ?: ""
                        }
                    }
                    binding.avatar.externalBadge.visibility = if (contact.externalWorkspaceMember) View.VISIBLE else View.GONE
                    binding.avatar.avatarBinding.run {
                        imageLoader.setContactAvatar(contact, avatarViewImage, avatarViewInitialsText)
                    }
                }
            }

            // Runs even when the contact is null, taking its text from the whole item.
            binding.memberName.text = labelHelper.getMemberName(this)
        }
    }
}

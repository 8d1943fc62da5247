/*
 * Binds one community row in a list. It fills in the avatar or initials, the title, the member
 * count and the privacy text, then shows the membership buttons that fit the community's status.
 * Button texts come from the translations provider as live strings and are handed to the data
 * binding. executePendingBindings applies them before the row is drawn. The list type passed in
 * decides whether invited communities get accept and reject buttons.
 */
package app.communities

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.io.persistence.data.CommunityLocalType
import com.quaranix.messenger.android.io.persistence.data.MembershipStatus
import com.google.android.material.button.MaterialButton
import app.core.dpToPxInt
import app.databinding.CommunityItemBinding
import app.image.AvatarImageLoader
import java.text.DecimalFormat
import app.paging.BaseViewHolder
import app.paging.ListItem
import app.repository2.TranslationsProvider
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as CornerTransform
import com.bumptech.glide.load.resource.bitmap.CenterCrop as ImageTransform

class CommunityViewHolder(
    private val binding: CommunityItemBinding,
    private val imageLoader: AvatarImageLoader,
    private val localType: CommunityLocalType,
    private val translationsRepository: TranslationsProvider
) : BaseViewHolder<View, ListItem<*>?>(binding.root) {
    /**
     * Item from the latest bind; null when bind received null.
     */
    @JvmField
    var item: CommunityItem? = null

    /**
     * Locale-aware integer formatter for the member count; for example, 12345 becomes "12,345" in
     * an English locale.
     */
    private val numberFormat = DecimalFormat.getIntegerInstance()

    init {
        binding.root.resources
    }

    /**
     * Live button texts are fetched once when the holder is built and reused by every bind of this
     * recycled holder.
     */
    private val joinButtonText =
        translationsRepository.getLiveString(R.string.community_join_button)
    private val requestToJoinButtonText =
        translationsRepository.getLiveString(R.string.community_request_to_join_button)
    private val rejectButtonText =
        translationsRepository.getLiveString(R.string.shared_reject)
    private val acceptButtonText =
        translationsRepository.getLiveString(R.string.shared_accept)
    private val memberButtonText =
        translationsRepository.getLiveString(R.string.community_member_button)
    private val cancelRequestButtonText =
        translationsRepository.getLiveString(R.string.community_cancel_request_button)

    /**
     * A null item returns early after clearing item, leaving the row's views as the previous bind
     * left them.
     */
    override fun bind(listItem: ListItem<*>?) {
        item = listItem as CommunityItem?
        val community = item?.community ?: return
        // A missing imageUrls or avatar gives a null URL, which falls into the initials branch
        // below.
        val imageUrl = community.imageUrls?.avatar
        val communityDisplayNameInitial = community.displayNameInitials

        // Views are looked up by id on each bind rather than through binding fields.
        val communityJoinButton =
            itemView.findViewById<MaterialButton>(R.id.communityJoinButton)
        val communityRequestAccessButton =
            itemView.findViewById<MaterialButton>(R.id.communityRequestAccessButton)
        val communityCancelMembershipRequestButton =
            itemView.findViewById<MaterialButton>(R.id.communityCancelMembershipRequestButton)
        val rejectInviteButton = itemView.findViewById<MaterialButton>(R.id.communityRejectInviteButton)
        val acceptInviteButton = itemView.findViewById<MaterialButton>(R.id.communityAcceptInviteButton)
        val isAlreadyMemberButton = itemView.findViewById<MaterialButton>(R.id.communityAlreadyMember)
        val visibilityInfo = itemView.findViewById<TextView>(R.id.communityVisibilityInfo)
        val visibilityInfoDot = itemView.findViewById<TextView>(R.id.communityVisibilityInfoDot)
        val communityImageView = itemView.findViewById<ImageView>(R.id.community_image_view)
        val communityImageViewReplacementInitial =
            itemView.findViewById<TextView>(R.id.community_image_replacement_initial)

        // A null, empty or whitespace-only URL shows the initials instead. INVISIBLE keeps the
        // image's layout space, so the row does not shift between the two cases.
        if (imageUrl.isNullOrBlank()) {
            communityImageView.visibility = View.INVISIBLE
            communityImageViewReplacementInitial.visibility = View.VISIBLE
            communityImageViewReplacementInitial.text = communityDisplayNameInitial
        } else {
            communityImageViewReplacementInitial.visibility = View.INVISIBLE
            communityImageView.visibility = View.VISIBLE
            // Center-crops first, then rounds the corners by 5 dp. The placeholder drawable shows
            // while loading and the error icon if the load fails.
            imageLoader.loadPlaceholderImage(imageUrl)
                .transform(ImageTransform(), CornerTransform(5.dpToPxInt()))
                .placeholder(R.drawable.ic_image_place_holder)
                .error(R.drawable.ic_error_outline)
                .into(communityImageView)
        }

        val communityTitleView = itemView.findViewById<TextView>(R.id.community_title_view)
        communityTitleView.text = community.displayName
        // The plural form is picked from the raw count and the shown number from the formatter.
        // For example, a count of 1 gives the singular form, and 1500 gives the plural form with
        // "1,500".
        binding.setLastActivityText(
            translationsRepository.getLiveQuantityString(
                R.plurals.community_members_count, community.memberCount,
                numberFormat.format(community.memberCount)
            )
        )
        // Passes the six live button texts to the layout's binding variables.
        binding.setCoverUrl(requestToJoinButtonText)
        binding.setPrivacyLabel(rejectButtonText)
        binding.setCommunityName(acceptButtonText)
        binding.setMemberCountText(memberButtonText)
        binding.setFollowLabel(cancelRequestButtonText)
        binding.setUnfollowLabel(joinButtonText)

        // Public communities hide the visibility note and its dot; any other community shows both.
        val visibility = if (community.communityIsPublic) View.GONE else View.VISIBLE
        visibilityInfo.visibility = visibility
        visibilityInfoDot.visibility = visibility

        // Only an exact, case-sensitive "PRIVATE" gets the private text; every other value gets
        // the protected text.
        binding.setCommunityDescription(
            if (community.visibility == "PRIVATE") {
                translationsRepository.getLiveString(R.string.community_private)
            } else {
                translationsRepository.getLiveString(R.string.community_protected)
            }
        )

        val localType = localType
        val membershipStatus = community.membershipStatus
        // Each branch sets all six buttons so a recycled row never keeps a button from its
        // previous binding. A status matching no other branch, such as INVITED outside the
        // invitations list, hides all six buttons.
        when {
            // With no membership, a public community offers a direct join button and any other
            // offers a request-access button.
            membershipStatus == MembershipStatus.NONE -> when (community.communityIsPublic) {
                true -> {
                    isAlreadyMemberButton.visibility = View.GONE
                    rejectInviteButton.visibility = View.GONE
                    acceptInviteButton.visibility = View.GONE
                    communityJoinButton.visibility = View.VISIBLE
                    communityCancelMembershipRequestButton.visibility = View.GONE
                    communityRequestAccessButton.visibility = View.GONE
                }
                else -> {
                    isAlreadyMemberButton.visibility = View.GONE
                    rejectInviteButton.visibility = View.GONE
                    acceptInviteButton.visibility = View.GONE
                    communityJoinButton.visibility = View.GONE
                    communityCancelMembershipRequestButton.visibility = View.GONE
                    communityRequestAccessButton.visibility = View.VISIBLE
                }
            }
            // A pending request leaves only the cancel-request button visible.
            membershipStatus == MembershipStatus.REQUESTED -> {
                isAlreadyMemberButton.visibility = View.GONE
                rejectInviteButton.visibility = View.GONE
                acceptInviteButton.visibility = View.GONE
                communityJoinButton.visibility = View.GONE
                communityCancelMembershipRequestButton.visibility = View.VISIBLE
                communityRequestAccessButton.visibility = View.VISIBLE
                communityRequestAccessButton.visibility = View.GONE
            }
            // Invitations get accept and reject only in the INVITATIONS list; elsewhere an INVITED
            // status falls through to the last branch.
            membershipStatus == MembershipStatus.INVITED &&
                    localType == CommunityLocalType.INVITATIONS -> {
                isAlreadyMemberButton.visibility = View.GONE
                rejectInviteButton.visibility = View.VISIBLE
                acceptInviteButton.visibility = View.VISIBLE
                communityJoinButton.visibility = View.GONE
                communityCancelMembershipRequestButton.visibility = View.GONE
                communityRequestAccessButton.visibility = View.GONE
            }
            // Approved members and admins both see only the already-member button.
            membershipStatus == MembershipStatus.APPROVED -> {
                isAlreadyMemberButton.visibility = View.VISIBLE
                rejectInviteButton.visibility = View.GONE
                acceptInviteButton.visibility = View.GONE
                communityJoinButton.visibility = View.GONE
                communityCancelMembershipRequestButton.visibility = View.GONE
                communityRequestAccessButton.visibility = View.GONE
            }
            membershipStatus == MembershipStatus.ADMIN -> {
                isAlreadyMemberButton.visibility = View.VISIBLE
                rejectInviteButton.visibility = View.GONE
                acceptInviteButton.visibility = View.GONE
                communityJoinButton.visibility = View.GONE
                communityCancelMembershipRequestButton.visibility = View.GONE
                communityRequestAccessButton.visibility = View.GONE
            }
            else -> {
                isAlreadyMemberButton.visibility = View.GONE
                rejectInviteButton.visibility = View.GONE
                acceptInviteButton.visibility = View.GONE
                communityJoinButton.visibility = View.GONE
                communityCancelMembershipRequestButton.visibility = View.GONE
                communityRequestAccessButton.visibility = View.GONE
            }
        }
        // Applies the pending binding changes now instead of on the next frame, so a recycled row
        // does not briefly show its previous texts.
        binding.executePendingBindings()
    }
}

/*
 * Binds one page row: the avatar image or the name initials in its place, the page name, a
 * subscriber count, a follow button and an optional cover image. The button state is picked in
 * order. Auto-subscribed pages get a disabled pin button, subscribed pages get an unsubscribe
 * button, and all others get a join button. The last two use an EvtaRiaClickListener with code 0
 * or 1. currentItem keeps the bound item for click handlers such as PageAdapterNotifier.
 */
package app.evtaria

import android.view.View
import app.databinding.PageItemBinding
import app.image.AvatarImageLoader
import app.repository2.TranslationsProvider
import androidx.core.content.ContextCompat
import com.quaranix.esa.engage.android.R
import java.text.DecimalFormat
import java.text.NumberFormat
import app.paging.BaseViewHolder
import app.paging.ListItem
import com.bumptech.glide.load.resource.bitmap.CenterCrop as ImageTransform
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as RoundedCornersTransform
import app.utils.DimensionUtils

class PageViewHolder(val binding: PageItemBinding, val imageLoader: AvatarImageLoader, val onActionClickPage: PageActionListener, val translationsRepository: TranslationsProvider) : BaseViewHolder<View, ListItem<*>?>(binding.root) {
    var currentItem: PageItem? = null
    /**
     * Integer formatter for the default locale, used to format the subscriber count.
     */
    val decimalFormat: NumberFormat = DecimalFormat.getIntegerInstance()

    override fun bind(item: ListItem<*>?) {
        val pageItem = item as PageItem?
        currentItem = pageItem
        // currentItem is cleared before this return, so a null bind leaves the holder with no item
        // and its views unchanged.
        if (pageItem == null) return
        val page = pageItem.page
        val imageUrls = page.imageUrls
        val avatar = if (imageUrls == null) null else imageUrls.avatar
        val displayNameInitials = page.displayNameInitials
        val pageImageView = this.binding.avatarImage
        val pageImageReplacementInitial = this.binding.nameView
        if (avatar == null || avatar.isBlank()) {
            pageImageReplacementInitial.setVisibility(View.VISIBLE)
            pageImageReplacementInitial.setText(displayNameInitials)
        } else {
            // INVISIBLE rather than GONE keeps the space of the initials view in the layout.
            pageImageReplacementInitial.setVisibility(View.INVISIBLE)
            pageImageView.setVisibility(View.VISIBLE)
            imageLoader.loadPlaceholderImage(avatar).transform(ImageTransform(), RoundedCornersTransform(DimensionUtils.dpToPx(view.context, 5))).placeholder(R.drawable.ic_image_place_holder).error(R.drawable.ic_error_outline).into(pageImageView)
        }
        this.binding.descriptionView.setText(page.pageName)
        val subscribersCount = page.userSubscriptionsCount
        // A null count is treated as 0. The count picks the plural form, and the formatted number
        // fills it in, so 1234 in an English locale gives the text "1,234".
        this.binding.setSubtitle(this.translationsRepository.getLiveQuantityString(R.plurals.page_subscribers_count, if (subscribersCount == null) 0 else subscribersCount.toInt(), decimalFormat.format(if (subscribersCount == null) 0 else subscribersCount.toInt())))
        val button = this.binding.followButton
        // Auto-subscribe is checked first, so such pages show the pin even when they are also
        // subscribed.
        if (page.autoSubscribe) {
            button.setIcon(ContextCompat.getDrawable(view.context, R.drawable.ic_pin_alt))
            this.binding.setTitle(this.translationsRepository.getLiveString(R.string.page_auto_subscribed_button))
            button.setEnabled(false)
        } else if (page.subscribed) {
            button.setIcon(ContextCompat.getDrawable(view.context, R.drawable.ic_button_check))
            this.binding.setTitle(this.translationsRepository.getLiveString(R.string.page_unsubscribe_button))
            button.setEnabled(true)
            button.setOnClickListener(EvtaRiaClickListener(this, page, 0))
        } else if (!page.subscribed) {
            button.setIcon(null)
            this.binding.setTitle(this.translationsRepository.getLiveString(R.string.community_join_button))
            button.setEnabled(true)
            button.setOnClickListener(EvtaRiaClickListener(this, page, 1))
        }
        // Without a cover, the cover view is taken out of the layout with GONE.
        if (page.hasCover()) {
            this.binding.iconImage.setVisibility(View.VISIBLE)
            val imageUrls2 = page.imageUrls
            imageLoader.loadPlaceholderImage((if (imageUrls2 != null) imageUrls2.cover else null).toString()).into(this.binding.iconImage)
        } else {
            this.binding.iconImage.setVisibility(View.GONE)
        }
        // Applies the title and subtitle set above right away instead of on the next frame.
        this.binding.executePendingBindings()
    }
}

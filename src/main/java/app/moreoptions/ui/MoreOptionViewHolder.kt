/*
 * One holder class renders four kinds of search rows: files, senders, section headers and footers.
 * Which kind it renders depends on the binding it was built with. Each public constructor pairs a
 * binding type with the single dependency its branch needs and leaves the other one null. When
 * bind runs, it switches on the binding's runtime type and fills views only if the SearchResult
 * subtype matches. If the subtype does not match, the views keep whatever they held before.
 * bindSenderImage belongs to the sender path, and it assumes a sender binding and a non-null image
 * loader.
 */
package app.moreoptions.ui

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.viewbinding.ViewBinding
import app.channel.AttachmentIcons
import app.core.dpToPxInt
import app.core.formatDateShort
import app.core.htmlToPlainText
import app.databinding.AdapterItemGlobalSearchFooterBinding
import app.databinding.GlobalSearchFileItemBinding
import app.databinding.GlobalSearchHeaderBinding
import app.databinding.GlobalSearchSenderBinding
import app.image.AvatarImageLoader
import app.repository2.TranslationsProvider
import app.search.model.SearchResult
import attachments.AttachmentTypeResolver
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.quaranix.esa.engage.android.R

/**
 * The constructor is private so that only the typed constructors below can create holders, which
 * keeps each binding matched with the dependency its branch later dereferences with !!.
 */
class MoreOptionViewHolder private constructor(
    val binding: ViewBinding,
    private val translationsRepository: TranslationsProvider?,
    private val imageLoader: AvatarImageLoader?
) :
    UiModelViewHolder(binding.root) {

    constructor(binding: GlobalSearchFileItemBinding, imageLoader: AvatarImageLoader) :
        this(binding, null, imageLoader)

    constructor(binding: AdapterItemGlobalSearchFooterBinding, translationsRepository: TranslationsProvider) :
        this(binding, translationsRepository, null)

    constructor(binding: GlobalSearchHeaderBinding, translationsRepository: TranslationsProvider) :
        this(binding, translationsRepository, null)

    constructor(binding: GlobalSearchSenderBinding, imageLoader: AvatarImageLoader) :
        this(binding, null, imageLoader)

    override fun bind(uiModel: SearchResult) {
        // Inside each branch the when smart-casts binding, so the fields of that layout are
        // reachable without explicit casts.
        when (binding) {
            is GlobalSearchFileItemBinding -> {
                this.uiModel = uiModel
                // If a file layout receives a result of another subtype, uiModel is still stored
                // but no view is updated.
                if (uiModel is SearchResult.SearchFileEntity) {
                    binding.titleView.text = htmlToPlainText(uiModel.title)
                    binding.senderView.text = htmlToPlainText(uiModel.senderName)
                    binding.dateView.text = formatDateShort(uiModel.modified)
                    // The icon is chosen from the extension of the title, so a title such as
                    // "report.pdf" picks the icon for that attachment type.
                    val fileIcon = AttachmentIcons.getIcon(
                        AttachmentTypeResolver.getAttachmentTypeByExtension(uiModel.title),
                        false,
                    )
                    binding.iconView.setImageResource(fileIcon)
                }
            }

            is GlobalSearchSenderBinding -> {
                this.uiModel = uiModel
                if (uiModel is SearchResult.SearchSenderEntity) {
                    binding.senderSubtitle.text = htmlToPlainText(uiModel.name)
                    bindSenderImage(uiModel.avatarUrl, uiModel.displayNameInitials)
                }
            }

            is GlobalSearchHeaderBinding -> {
                // Header rows don't store uiModel, so it keeps its previous value, or null on a
                // fresh holder.
                if (uiModel is SearchResult.Header) {
                    // This !! holds only because the header constructor always supplies
                    // translationsRepository.
                    binding.setTitle(translationsRepository!!.getLiveString(uiModel.labelResource))
                    // Each bind wraps the count in a new LiveData rather than updating an existing
                    // one.
                    binding.count = MutableLiveData(uiModel.count)
                }
            }

            is AdapterItemGlobalSearchFooterBinding -> {
                this.uiModel = uiModel
                if (uiModel is SearchResult.Footer) {
                    // The footer constructor guarantees that translationsRepository is present for
                    // this !!.
                    binding.setFooterText(translationsRepository!!.getLiveString(uiModel.labelResource))
                }
            }
        }

    }

    /**
     * Callers must pass a holder built with a sender binding, otherwise the cast below throws
     * ClassCastException.
     */
    fun bindSenderImage(avatarUrl: String?, displayNameInitials: String?) {
        binding as GlobalSearchSenderBinding
        // Null and "" both fall back to initials, and INVISIBLE keeps the hidden view's space so
        // the layout does not shift.
        if (avatarUrl.isNullOrEmpty()) {
            binding.senderImageView.visibility = View.INVISIBLE
            binding.senderName.visibility = View.VISIBLE
            binding.senderName.text = displayNameInitials
        } else {
            binding.senderName.visibility = View.INVISIBLE
            binding.senderImageView.visibility = View.VISIBLE
            // The avatar is center-cropped with 5dp rounded corners, shows the placeholder while
            // it loads and the error icon if loading fails, and the !! relies on the sender
            // constructor supplying imageLoader.
            imageLoader!!.loadPlaceholderImage(avatarUrl)
                .transform(CenterCrop(), RoundedCorners(dpToPxInt(5)))
                .placeholder(R.drawable.ic_image_place_holder)
                .error(R.drawable.ic_error_outline)
                .into(binding.senderImageView)
        }
    }
}

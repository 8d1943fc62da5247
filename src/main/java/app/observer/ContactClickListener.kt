package app.observer

import android.view.View
import app.model.Contact
import com.quaranix.messenger.android.feature.home.HomeActivity
import app.channel.attachments.AttachmentsAdapter
import app.channel.ui.FileUploadViewHolder
import app.channel.ui.ImageUploadViewHolder
import app.model.FileUpload
import com.quaranix.messenger.android.io.persistence.data.Attachment
import app.contactdetails.ContactDetailsFragment
import app.contactdetails.CopyFieldAction
import app.contactdetails.DetailsInfo
import app.contacts.ContactViewHolder
import app.model.ContactItemKey
import com.quaranix.messenger.android.feature.contactlist.group.SelectableContactsAdapter
import com.quaranix.messenger.android.feature.contactlist.group.SelectedContactsAdapter
import contactselect.SelectedContact
import app.model.Sender
import app.wiki.WikiArticleAdapter
import app.wiki.WikiDetailsFragment
import com.quaranix.messenger.android.io.persistence.data.WikiArticle
import app.feature.widgets.ArticleAdapter
import app.feature.widgets.BookmarkAdapter
import app.model.LatestBlogArticle
import app.model.News
import app.moreoptions.ui.UiModelViewHolder
import com.quaranix.messenger.android.feature.fileDetails.FileDetailsActivity
import com.quaranix.messenger.android.io.persistence.data.Bookmark
import com.quaranix.messenger.android.io.persistence.data.FileDetails
import globalsearch.GlobalSearchAdapter
import globalsearch.GlobalSearchAdapter2
import globalsearch.GlobalSearchFragment

/**
 * One click listener type for several screens: kind selects the branch in onClick, and each kind
 * stays paired with the constructor that stores its two targets.
 */
class ContactClickListener private constructor(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : View.OnClickListener {

    internal constructor(holder: ContactViewHolder, adapter: SelectableContactsAdapter) : this(0, holder, adapter)
    internal constructor(holder: ContactViewHolder, adapter: SelectedContactsAdapter) : this(1, holder, adapter)
    internal constructor(field: DetailsInfo, fragment: ContactDetailsFragment) : this(2, field, fragment)
    constructor(holder: FileUploadViewHolder, upload: FileUpload) : this(3, holder, upload)
    constructor(holder: ImageUploadViewHolder, upload: FileUpload) : this(4, holder, upload)
    constructor(adapter: AttachmentsAdapter, attachment: Attachment) : this(5, adapter, attachment)
    constructor(activity: HomeActivity, contact: Contact) : this(6, activity, contact)
    constructor(holder: WikiArticleAdapter.WikiArticleViewHolder, article: WikiArticle) : this(7, holder, article)
    constructor(fragment: WikiDetailsFragment, sender: Sender) : this(8, fragment, sender)
    constructor(adapter: GlobalSearchAdapter2, holder: UiModelViewHolder) : this(9, adapter, holder)
    constructor(adapter: GlobalSearchAdapter2, holder: UiModelViewHolder, @Suppress("UNUSED_PARAMETER") unused: Any?) : this(9, adapter, holder)
    constructor(adapter: GlobalSearchAdapter, holder: UiModelViewHolder) : this(10, adapter, holder)
    constructor(adapter: GlobalSearchAdapter, holder: UiModelViewHolder, @Suppress("UNUSED_PARAMETER") unused: Any?) : this(10, adapter, holder)
    constructor(fragment: GlobalSearchFragment, suggestion: String) : this(11, fragment, suggestion)
    constructor(activity: FileDetailsActivity, fileDetails: FileDetails) : this(12, activity, fileDetails)
    constructor(bookmark: Bookmark, holder: BookmarkAdapter.BookmarkViewHolder) : this(13, bookmark, holder)
    constructor(holder: ArticleAdapter.ArticleViewHolder, article: LatestBlogArticle) : this(14, holder, article)

    override fun onClick(view: View) {
        when (kind) {
            // A tapped row of the selectable list goes to the handler, which toggles its selection.
            0 -> {
                val item = (first as ContactViewHolder).boundItem as ContactItemKey? ?: return
                (second as SelectableContactsAdapter).contactClickHandler.onItemSelected(item.contact)
            }
            // A tapped chip of the selected strip goes to the handler, which removes it.
            1 -> {
                val item = (first as ContactViewHolder).boundItem as SelectedContact? ?: return
                (second as SelectedContactsAdapter).contactClickHandler?.onItemSelected(item.contact)
            }
            // The tap overlay of a read-only field copies the field's value.
            2 -> CopyFieldAction(second as ContactDetailsFragment, first as DetailsInfo, view)((first as DetailsInfo).value)
            // The dismiss button of a file or image picked to be sent removes it again.
            3 -> (first as FileUploadViewHolder).dismissListener.onMessageClicked(second as FileUpload)
            4 -> (first as ImageUploadViewHolder).dismissListener.onMessageClicked(second as FileUpload)
            // An image of the channel's media grid opens in the photo gallery.
            5 -> (first as AttachmentsAdapter).onClickPhotoGallery.onShare(listOf(second as Attachment))
            // The own avatar in the home toolbar opens the own profile.
            6 -> (first as HomeActivity).cache.openUserProfile((second as Contact).id)
            // A row of a wiki article list opens the article through the list's host.
            7 -> (first as WikiArticleAdapter.WikiArticleViewHolder).onClickWiki.onWikiClick(second as WikiArticle)
            // The page or community of a wiki article opens that sender.
            8 -> (first as WikiDetailsFragment).appNavigator.openSenderTarget(second as Sender)
            // A tapped search result row opens the result through the search screen.
            9 -> (first as GlobalSearchAdapter2).onClickSearchResult.onResultClick((second as UiModelViewHolder).uiModel ?: return)
            10 -> (first as GlobalSearchAdapter).onClickSearchResult.onResultClick((second as UiModelViewHolder).uiModel ?: return)
            // A tapped "did you mean" suggestion becomes the new search term.
            11 -> (first as GlobalSearchFragment).viewModel.searchTerm.value = second as String
            // The image preview of a file opens the file in the photo gallery.
            12 -> (first as FileDetailsActivity).cache.openPhotoGallery(listOf((second as FileDetails).toAttachment()))
            // A bookmark of the bookmarks widget opens its URL.
            13 -> (second as BookmarkAdapter.BookmarkViewHolder).urlNavigator.navigateFromUrl((first as Bookmark).url)
            // An article of the latest blog articles widget opens the article.
            14 -> (second as LatestBlogArticle).let { article ->
                (first as ArticleAdapter.ArticleViewHolder).navigator.openNews(
                    News(article.articleId, article.articleTarget.params?.appId, article.articleTarget.params?.senderId)
                )
            }
        }
    }
}

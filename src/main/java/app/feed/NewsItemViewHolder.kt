package app.feed

import android.text.format.DateUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.chat.storage.NewsItem
import app.image.AvatarImageLoader
import app.paging.BaseViewHolder
import com.quaranix.esa.engage.android.R

/**
 * One row of the news list: teaser image, title, teaser text, sender and publish time. The bound
 * item is kept in [currentItem] for the row's click listeners.
 */
class NewsItemViewHolder(
    view: View,
    private val imageLoader: AvatarImageLoader,
    private val userId: String
) : BaseViewHolder<View, NewsItem?>(view) {

    @JvmField
    var currentItem: NewsItem? = null

    override fun bind(item: NewsItem?) {
        currentItem = item
        // A placeholder row (no item loaded yet) keeps what the row showed.
        if (item == null) return
        val news = item.news
        itemView.requireViewById<TextView>(R.id.newsItemTitle).text = news.title.orEmpty()
        itemView.requireViewById<TextView>(R.id.newsItemTeaser).text = news.teaserText.orEmpty()
        itemView.requireViewById<TextView>(R.id.newsItemSenderName).text =
            (if (news.publishAsAuthor) news.author?.displayName else null) ?: news.senderName.orEmpty()
        val date = news.publishDate ?: news.created
        itemView.requireViewById<TextView>(R.id.newsItemTime).text =
            if (date == null) "" else DateUtils.getRelativeTimeSpanString(date)

        val image = itemView.requireViewById<ImageView>(R.id.newsItemImage)
        val teaserUrl = news.teaserImageWideUrl ?: news.teaserImageUrl
        if (teaserUrl.isNullOrBlank()) {
            image.visibility = View.GONE
        } else {
            image.visibility = View.VISIBLE
            imageLoader.loadImage(teaserUrl).into(image)
        }
        imageLoader.setAvatar(
            news.senderAvatarImageUrl,
            null,
            news.senderName?.take(1).orEmpty(),
            itemView.requireViewById(R.id.pageAvatarImage),
            itemView.requireViewById(R.id.pageAvatarReplacementInitial)
        )
    }
}

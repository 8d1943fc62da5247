/*
 * Shows bookmarks as RecyclerView rows, each with a text, a one-letter label and an external-link
 * marker. The bookmarks list is public and mutable, and the adapter never sends change
 * notifications itself, so code that changes the list must call the notify methods. Each view
 * holder is given the URL navigator and the session preferences, and it reads the user's domain
 * each time a row is bound.
 */
package app.feature.widgets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BookmarkWidgetItemViewBinding
import app.chat.storage.SessionPreferences
import app.navigation2.UrlNavigator
import app.observer.ContactClickListener
import com.quaranix.messenger.android.io.persistence.data.Bookmark

class BookmarkAdapter(
    private val urlNavigator: UrlNavigator,
    private val sharedPrefsStorage: SessionPreferences
) : RecyclerView.Adapter<BookmarkAdapter.BookmarkViewHolder>() {

    val bookmarks = arrayListOf<Bookmark>()

    override fun getItemCount(): Int {
        return bookmarks.size
    }

    override fun onBindViewHolder(holder: BookmarkViewHolder, position: Int) {
        holder.bindViewHolder(bookmarks[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): BookmarkViewHolder {
        return BookmarkViewHolder(
            BookmarkWidgetItemViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false),
                urlNavigator,
                sharedPrefsStorage
        )
    }

    class BookmarkViewHolder(
        val binding: BookmarkWidgetItemViewBinding,
        val urlNavigator: UrlNavigator,
        val sharedPrefsStorage: SessionPreferences
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bindViewHolder(bookmark: Bookmark) = with(binding) {
            val view = itemView
            // The title is preferred, and an empty title falls back to the URL for both the text
            // and the label. The label is the first character upper-cased, so "news" gives "N".
            // When the title is empty the URL must not be, since first() throws on an empty
            // string.
            if (bookmark.title.isNotEmpty()) {
                bookmarkItemText.text = bookmark.title
                bookmarkItemLabel.text = bookmark.title.first().uppercaseChar().toString()
            } else {
                bookmarkItemText.text = bookmark.url
                bookmarkItemLabel.text = bookmark.url.first().uppercaseChar().toString()
            }

            // The external-link marker is hidden for bookmarks on the user's own domain
            bookmarkExternalLink.visibility = if (bookmark.isInternalLink(sharedPrefsStorage.domain)) View.GONE else View.VISIBLE
            // Taps anywhere on the row go to a ContactClickListener built from the bookmark and
            // this holder.
            view.setOnClickListener(ContactClickListener(bookmark, this@BookmarkViewHolder))
        }

        companion object {
            const val DEFAULT_TYPE = 0
        }
    }

}

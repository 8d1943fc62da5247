/*
 * Holds a slide's view together with the image loader, navigator, preferences, total slide count
 * and scrolling callback, so listeners given the holder can reach them.
 */
package app.teaser

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.chat.storage.SessionPreferences
import app.image.AvatarImageLoader
import app.navigation2.UrlNavigator

class TeaserSlideViewHolder(
    val view: View,
    val imageLoader: AvatarImageLoader,
    val urlNavigator: UrlNavigator,
    val sharedPrefsStorage: SessionPreferences,
    val slideCount: Int,
    val scrollingAllowedHandler: (Boolean) -> Unit,
) : RecyclerView.ViewHolder(view) {

    companion object {
        const val INITIAL_INDEX = 0
    }
}

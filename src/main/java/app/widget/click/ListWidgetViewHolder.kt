/*
 * Binds two list widgets, bookmarks and latest files, with one holder class. Each constructor
 * records a view type and keeps the dependencies its layout needs. The navigator is stored as Any
 * and the session preferences as Any?, so bindItem casts them back to UrlNavigator and
 * SessionPreferences for bookmarks, or to AppNavigator for latest files. Every bind builds a new
 * adapter, sets the title and empty-state texts through data binding, and refills the adapter from
 * the widget's data.
 */
package app.widget.click

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.storage.SessionPreferences
import app.databinding.BookmarkingWidgetBinding
import app.databinding.LatestFilesWidgetBinding
import app.feature.files.FilesAdapter
import app.feature.widgets.BookmarkAdapter
import app.image.AvatarImageLoader
import app.navigation2.UrlNavigator
import app.repository2.TranslationsProvider
import app.ui.viewholder.ChannelViewHolder
import app.widgets.WidgetEntry
import app.widgets.WidgetUiModel
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.AppNavigator
import com.quaranix.messenger.android.io.persistence.data.Bookmark
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings

class ListWidgetViewHolder : ChannelViewHolder {

    /**
     * Chosen by the constructor. It must match both the binding class and the settings class the
     * widget carries, or the casts in bindItem throw ClassCastException.
     */
    private val viewType: Int
    private val binding: ViewDataBinding
    private val navigator: Any
    /**
     * Only the bookmarks constructor sets this; the latest-files constructor stores null, so the
     * SessionPreferences cast is only valid in the bookmarks branch.
     */
    private val sharedPrefsStorage: Any?
    private val filesImageLoader: AvatarImageLoader?
    private val translationRepository: TranslationsProvider

    constructor(
        binding: BookmarkingWidgetBinding, navigator: UrlNavigator,
        sharedPrefsStorage: SessionPreferences,
        translationRepository: TranslationsProvider
    ) : super(binding.root) {

        this.viewType = DEFAULT_VIEW_TYPE
        this.binding = binding
        this.navigator = navigator
        this.sharedPrefsStorage = sharedPrefsStorage
        this.translationRepository = translationRepository
        this.filesImageLoader = null
    }

    constructor(
        binding: LatestFilesWidgetBinding,
        navigator: AppNavigator,
        translationsRepository: TranslationsProvider,
        imageLoader: AvatarImageLoader
    ) : super(binding.root) {

        this.viewType = LATEST_FILES_VIEW_TYPE
        this.binding = binding
        this.navigator = navigator
        this.sharedPrefsStorage = null
        this.filesImageLoader = imageLoader
        this.translationRepository = translationsRepository
    }

    override fun bindItem(widget: WidgetEntry, position: Int) {
        when (viewType) {
            LATEST_FILES_VIEW_TYPE -> {
                run {
                    // The cast holds because only the latest-files constructor leads to this view
                    // type, and it stores an AppNavigator.
                    val adapter = FilesAdapter(navigator as AppNavigator)
                    val settings = widget.settings as WidgetSettings.LatestFilesWidgetSettings
                    val widgetBinding = binding as LatestFilesWidgetBinding
                    // Here titleData carries the empty-state text and subtitleData carries the
                    // widget title or its default; titleView serves as the list's emptyView.
                    widgetBinding.titleData = translationRepository.getLiveString(R.string.widget_latest_files_empty)
                    // A title of only spaces passes this length check and is set as it is, then
                    // hidden by the test below; for example, "   " ends with the subtitle view
                    // GONE, while a null title shows the default.
                    if (settings.title != null && settings.title.length > 0) {
                        widgetBinding.subtitleData = MutableLiveData(settings.title)
                    } else {
                        widgetBinding.subtitleData = translationRepository.getLiveString(R.string.widget_latest_files_default_title)
                    }
                    // A title made only of whitespace hides the subtitle view
                    if (settings.title != null && settings.title.length > 0 && settings.title.trim().isEmpty()) {
                        widgetBinding.subtitleView.visibility = View.GONE
                    } else {
                        widgetBinding.subtitleView.visibility = View.VISIBLE
                    }
                    widgetBinding.executePendingBindings()
                    widgetBinding.latestFilesRecycler.layoutManager = LinearLayoutManager(itemView.context)
                    widgetBinding.latestFilesRecycler.adapter = adapter
                    widgetBinding.latestFilesRecycler.emptyView = widgetBinding.titleView

                    // Files come from the UI model; a null data object or a null files list leaves
                    // the adapter empty.
                    when (widget.uiModel) {
                        is WidgetUiModel.LatestFilesWidgetUiModel -> {
                            val filesData = widget.uiModel.latestFilesData
                            synchronized(adapter) {
                                adapter.items.clear()
                                if (filesData != null && filesData.files != null) {
                                    adapter.items.addAll(filesData.files)
                                }
                                adapter.notifyDataSetChanged()
                            }
                        }
                        else -> Unit
                    }
                }
            }
            DEFAULT_VIEW_TYPE -> {
                run {
                    // In the bookmarks branch both casts rely on the bookmarks constructor having
                    // stored a UrlNavigator and a SessionPreferences.
                    val adapter = BookmarkAdapter(navigator as UrlNavigator, sharedPrefsStorage as SessionPreferences)
                    val settings = widget.settings as WidgetSettings.BookmarkingWidgetSettings
                    val widgetBinding = binding as BookmarkingWidgetBinding
                    widgetBinding.footerText = translationRepository.getLiveString(R.string.widget_bookmark_empty)
                    // Null, empty and whitespace-only titles all fall back to the translated
                    // default; any other title is shown unchanged.
                    if (settings.title == null || settings.title.trim().isEmpty()) {
                        widgetBinding.titleText = translationRepository.getLiveString(R.string.widget_bookmark_default_title)
                    } else {
                        widgetBinding.titleText = MutableLiveData(settings.title)
                    }
                    widgetBinding.bookmarksRecyclerView.layoutManager = LinearLayoutManager(itemView.context)
                    widgetBinding.bookmarksRecyclerView.adapter = adapter
                    widgetBinding.bookmarksRecyclerView.emptyView = widgetBinding.footerView
                    // Bookmarks come from the settings, not from a UI model, and a null list
                    // leaves the adapter empty after the clear.
                    val data: List<Bookmark>? = settings.bookmarks
                    synchronized(adapter) {
                        adapter.bookmarks.clear()
                        if (data != null) adapter.bookmarks.addAll(data)
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    companion object {
        private const val LATEST_FILES_VIEW_TYPE = 1
        private const val DEFAULT_VIEW_TYPE = 0
    }
}

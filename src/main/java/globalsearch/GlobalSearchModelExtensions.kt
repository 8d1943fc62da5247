package globalsearch

import androidx.annotation.StringRes
import app.search.model.GlobalSearchGroupedUiModel
import app.search.model.GlobalSearchType
import com.quaranix.esa.engage.android.R

/** The type of a result group, under the name the search screen reads it by. */
val GlobalSearchGroupedUiModel.searchType: GlobalSearchType?
    get() = globalSearchResultType

/** The label of a search type, as its filter chip shows it; no type reads as everything. */
@get:StringRes
val GlobalSearchType?.titleRes: Int
    get() = when (this) {
        null, GlobalSearchType.EVERYTHING -> R.string.global_search_chip_everything
        GlobalSearchType.PAGE -> R.string.global_search_chip_pages
        GlobalSearchType.COMMUNITY -> R.string.global_search_chip_communities
        GlobalSearchType.TIMELINE_POST -> R.string.global_search_chip_posts
        GlobalSearchType.BLOG_ARTICLE -> R.string.global_search_chip_blogs
        GlobalSearchType.WIKI_ARTICLE -> R.string.global_search_chip_wikis
        GlobalSearchType.FILE -> R.string.global_search_chip_files
    }

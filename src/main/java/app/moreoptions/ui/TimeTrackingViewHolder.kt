/*
 * Renders wiki and blog article search results with the same article layout, sending both types
 * through bindTimeTracking. Any other result type is stored as uiModel but leaves the views
 * untouched.
 */
package app.moreoptions.ui

import app.core.formatDateShort
import app.core.htmlToPlainText
import app.databinding.GlobalSearchArticleBinding
import app.search.model.SearchResult

class TimeTrackingViewHolder(@JvmField val binding: GlobalSearchArticleBinding) : UiModelViewHolder(binding.root) {

    override fun bind(uiModel: SearchResult) {
        this.uiModel = uiModel
        when(uiModel){
            is SearchResult.SearchWikiArticleEntity -> bindTimeTracking(uiModel.title,uiModel.senderName,uiModel.modified)
            is SearchResult.SearchBlogArticleEntity -> bindTimeTracking(uiModel.title,uiModel.senderName,uiModel.modified)
            else -> {}
        }
    }

    fun bindTimeTracking(
        title: String,
        senderName: String,
        modified: Long
    ) {
        binding.titleView.text = htmlToPlainText(title)
        // The sender's name goes into snippetView, so the article layout shows the author where a
        // snippet would go.
        binding.snippetView.text = htmlToPlainText(senderName)
        binding.dateView.text = formatDateShort(modified)
    }
}

package app.search

import app.paging.ListItem

/**
 * Wraps a searchable value as a list item whose content is the wrapped id.
 */
data class SearchableItem(val item:SearchableId) : ListItem<Any>() {
    override val content: Any get() = this.item.id
}

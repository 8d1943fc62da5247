package app.search

import app.list.ListItem

data class SearchableItem(val item:SearchableId) : ListItem() {
    /**
     * The item's id is used as the list id, so two results sharing an id count as the same row.
     */
    override fun stableId(): Any = this.item.id
}

package app.search

/**
 * Gives searchable things a string id, which SearchableItem exposes as its content.
 */
interface SearchableId {
    val id:String
}

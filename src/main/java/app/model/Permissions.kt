/*
 * Lists the actions allowed on an item, each defaulting to false.
 */
package app.model

/**
 * The last four flags are nullable, so they can be null as well as true or false.
 */
data class Permissions(
  val id: String = "",
  val edit: Boolean = false,
  val like: Boolean = false,
  val share: Boolean = false,
  val comment: Boolean = false,
  val delete: Boolean? = false,
  val actAsSender: Boolean? = false,
  val accessOriginalAuthor: Boolean? = false,
  val sticky: Boolean? = false
)

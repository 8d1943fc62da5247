/*
 * Plain value carrying sender fields and an appIdOrSlug, with an explicitly supplied
 * MoreOptionItem id.
 */
package app.moreoptions

data class BlogOrWikiArticleMoreOption(
    val senderType: String,
    val senderId: String,
    val appIdOrSlug: String,
    override val id: String
) : MoreOptionItem

package app.feature.likes

import app.model.Like
import app.paging.ListItem

/**
 * One row of the likers list: the like of one sender.
 */
data class LikesRequest(val like: Like) : ListItem<String>() {
    override val content: String
        get() = like.senderId
}

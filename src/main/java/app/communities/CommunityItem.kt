/*
 * Wraps a Community as a paged list item whose content is the community's id.
 */
package app.communities

import com.quaranix.messenger.android.io.persistence.data.Community
import app.paging.ListItem

data class CommunityItem(@JvmField val community: Community) : ListItem<Any>() {
    override val content: Any get() = community.communityId
}

package app.communities

import com.quaranix.messenger.android.io.persistence.data.Community
import recycler.ListItem

data class CommunityItem(val community: Community) : ListItem() {
    /**
     * The community id is the diffing key, so two items with the same id count as one row even
     * when their other fields differ.
     */
    override fun key(): Any = community.communityId
}

/*
 * As a functional interface, a lambda can receive each Community action.
 */
package app.communities

import com.quaranix.messenger.android.io.persistence.data.Community

fun interface CommunityActionListener2 {

    fun onCommunityAction(community: Community)
}

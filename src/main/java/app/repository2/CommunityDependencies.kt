/*
 * Groups the API interface, page repository and community repository as public read-only
 * properties of one holder object.
 */
package app.repository2

import app.repository.PageRepository
import com.quaranix.messenger.android.io.api.CoyoApiInterface

class CommunityDependencies(
    val coyoApiInterface: CoyoApiInterface,
    val pageRepository: PageRepository,
    val communityRepository: CommunityRepository
)

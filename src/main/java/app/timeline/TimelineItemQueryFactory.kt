/*
 * Koin definition that supplies a paging DataSource.Factory over the stored posts of the sender
 * resolved under the named senderId definition.
 */
package app.timeline

import androidx.paging.DataSource
import app.chat.storage.TimelineListItem
import app.paging.Query
import app.persistence.dao.TimelineDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object TimelineItemQueryFactory : (Scope, ParametersHolder) -> DataSource.Factory<Int, TimelineListItem> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): DataSource.Factory<Int, TimelineListItem> = with(p1) {
        val dao = get<TimelineDao>()
        val senderId = get<String>(named("senderId"))

        // Each row from pagedPosts is mapped through Query.ListOfDefaults before it reaches the
        // paged list.
        return dao.pagedPosts(senderId).map(Query.ListOfDefaults)
    }
}

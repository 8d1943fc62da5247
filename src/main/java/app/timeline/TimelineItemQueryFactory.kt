package app.timeline

import app.paging.Query
import app.persistence.dao.TimelineDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Builds the paged post source for the sender id bound under the "senderId" qualifier.
 */
object TimelineItemQueryFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): Any = with(p1) {
        val dao = get<TimelineDao>()
        val senderId = get<String>(named("senderId"))

        // Returns Any, so callers must cast to the expected paging type.
        return dao.pagedPosts(senderId).b(Query.ListOfDefaults)
    }
}

/*
 * Builds a LikesRepository from a Koin scope, with the dispatcher named ApiDispatcher as its first
 * argument.
 */
package app.feed

import app.repository2.LikesRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object RepositoryFactory : (Scope, ParametersHolder) -> LikesRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LikesRepository = scope.run {
        // getOrNull passes null for the second argument when the scope has no matching definition,
        // instead of failing.
        LikesRepository(
            get(qualifier = named("ApiDispatcher")),
            getOrNull(),
            get(),
            get(),
            get(),
            get<app.database.dao.AbstractCommentRepository>(), // the comments' likes
            get()
        )
    }
}

/*
 * Provides the LatestBlogArticleDao2 by reading the latestBlogArticleDao property of the
 * CoyoMemoryDatabase resolved from the scope, not from CoyoDatabase.
 */
package app.di

import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.persistence.dao.LatestBlogArticleDao2

object MemoryDatabaseDaoThreeDefinition : Function2<Scope, ParametersHolder, LatestBlogArticleDao2> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LatestBlogArticleDao2 {
        return scope.get<CoyoMemoryDatabase>().latestBlogArticleDao
        } }

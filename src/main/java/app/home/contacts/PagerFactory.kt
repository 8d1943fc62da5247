/*
 * Produces a LiveData of paged new-colleague suggestions from the notification DAO, converting
 * each row to a ColleagueSuggestion and loading pages on the database executor.
 */
package app.home.contacts

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList as k_2
import androidx.lifecycle.LiveData
import app.viewmodel.callbacks.CommunitiesMapper
import app.persistence.dao.NotificationDao
import app.model.ColleagueSuggestion
import org.koin.core.qualifier.named
import java.util.concurrent.Executor

object PagerFactory : Function2<Scope, ParametersHolder, LiveData<k_2<ColleagueSuggestion>>> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): LiveData<k_2<ColleagueSuggestion>> {
        // The current time is read once, when the factory runs, so each resolution builds its
        // query from its own timestamp. Each row passes through the CASE_2 mapper, and any mapped
        // result that is not a ColleagueSuggestion fails with ClassCastException.
        val query = scope.get<NotificationDao>(NotificationDao::class, null, null).pagedSince(System.currentTimeMillis())
            .map { CommunitiesMapper.CASE_2.apply(it) as ColleagueSuggestion }
        val dbExecutor = scope.get<Executor>(Executor::class, named("DbExecutor"), null)
        // Pages hold 20 items, and more load once access comes within 20 of the loaded edge. The
        // first load asks for 60, three pages. Placeholders keep the list at full size before rows
        // arrive, and fetching runs on dbExecutor.
        return LivePagedListBuilder(
            query, k_2.Config.Builder().setPageSize(20).setPrefetchDistance(20).setEnablePlaceholders(true).setInitialLoadSizeHint(60).build()
        ).setFetchExecutor(dbExecutor).build()
    }
}

package app.home.contacts

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import a1.g_2
import a1.k_2
import androidx.lifecycle.LiveData
import app.viewmodel.callbacks.CommunitiesMapper
import app.persistence.dao.NotificationDao
import app.model.ColleagueSuggestion
import org.koin.core.qualifier.named
import java.util.concurrent.Executor

object PagerFactory : Function2<Scope, ParametersHolder, LiveData<k_2<ColleagueSuggestion>>> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): LiveData<k_2<ColleagueSuggestion>> {
        // Pages suggestions from notifications since creation time, so anything older than the
        // moment of resolution is excluded.
        val query = scope.get(NotificationDao::class, null, null).pagedSince(System.currentTimeMillis())
            .b(CommunitiesMapper.mapper)
        val dbExecutor = scope.get(Executor::class, named("DbExecutor"), null)
        return g_2(
            dbExecutor, null, query, k_2.e_2(20, 20, true, 60, Int.MAX_VALUE), l.a_2.c, dbExecutor, null
        ).b
    }
}

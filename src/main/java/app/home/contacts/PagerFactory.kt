package app.home.contacts

import a1.g_2
import a1.k_2
import androidx.lifecycle.LiveData
import app.viewmodel.callbacks.CommunitiesMapper
import app.persistence.dao.NotificationDao
import app.model.ColleagueSuggestion
import app.analytics.k5_2
import java.util.concurrent.Executor

object PagerFactory : Function2<mk.b_2, jk.a_2, LiveData<k_2<ColleagueSuggestion>>> {
    override operator fun invoke(scope: mk.b_2, parameters: jk.a_2): LiveData<k_2<ColleagueSuggestion>> {
        // Pages suggestions from notifications since creation time, so anything older than the
        // moment of resolution is excluded.
        val query = scope.c(NotificationDao::class, null, null).pagedSince(System.currentTimeMillis())
            .b(CommunitiesMapper.mapper)
        val dbExecutor = scope.c(Executor::class, k5_2.d("DbExecutor"), null)
        return g_2(
            dbExecutor, null, query, k_2.e_2(20, 20, true, 60, Int.MAX_VALUE), l.a_2.c, dbExecutor, null
        ).b
    }
}

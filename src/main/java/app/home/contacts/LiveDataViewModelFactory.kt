package app.home.contacts

import a1.k_2
import androidx.lifecycle.LiveData
import app.contacts.ContactsViewModel
import app.repository.MyContactInteractor
import java.util.concurrent.Executor
import app.chat.storage.SessionPreferences
import app.persistence.dao.ContactDao
import app.persistence.dao.NotificationDao
import app.model.ColleagueSuggestion
import app.repository2.TranslationsProvider
import app.errors2.ErrorStateHandler
import app.analytics.k5_2

object LiveDataViewModelFactory : Function2<mk.b_2, jk.a_2, ContactsViewModel> {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(scope: mk.b_2, parameters: jk.a_2): ContactsViewModel {
        // Scoped variant: includesMe is always true, and query results come from the scope's
        // LiveData definition, which PagerFactory supplies.
        return ContactsViewModel(
            schedulerProvider = scope.c(pd.n_2::class, k5_2.d("MainScheduler"), null),
            myContactInteractor = scope.c(MyContactInteractor::class, null, null),
            errorStateHandler = scope.c(ErrorStateHandler::class, null, null),
            newColleagueDao = scope.c(ContactDao::class, null, null),
            dbExecutor = scope.c(Executor::class, k5_2.d("DbExecutor"), null),
            queryResults = scope.c(LiveData::class, null, null) as LiveData<k_2<ColleagueSuggestion>>,
            sessionPreferences = scope.c(SessionPreferences::class, null, null),
            notificationDao = scope.c(NotificationDao::class, null, null),
            includesMe = true,
            translationsProvider = scope.c(TranslationsProvider::class, null, null)
        )
    }
}

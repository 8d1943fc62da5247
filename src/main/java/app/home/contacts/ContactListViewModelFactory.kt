package app.home.contacts

import androidx.lifecycle.g0_2
import app.contacts.ContactsViewModel
import app.repository.MyContactInteractor
import java.util.concurrent.Executor
import app.chat.storage.SessionPreferences
import app.persistence.dao.ContactDao
import app.persistence.dao.NotificationDao
import app.repository2.TranslationsProvider
import app.errors2.ErrorStateHandler
import app.analytics.k5_2

object ContactListViewModelFactory : Function2<mk.b_2, jk.a_2, ContactsViewModel> {
    override operator fun invoke(scope: mk.b_2, parameters: jk.a_2): ContactsViewModel {
        // Parameter 0 must be a Boolean; a missing or differently typed first parameter fails here
        // before the view model is built.
        val includesMe: Boolean = parameters.a<Boolean>(0, Boolean::class)
        // Unlike the scoped factory, queryResults is a fresh, empty holder rather than the paged
        // query, and includesMe comes from the caller.
        return ContactsViewModel(
            schedulerProvider = scope.c(pd.n_2::class, k5_2.d("MainScheduler"), null),
            myContactInteractor = scope.c(MyContactInteractor::class, null, null),
            errorStateHandler = scope.c(ErrorStateHandler::class, null, null),
            newColleagueDao = scope.c(ContactDao::class, null, null),
            queryResults = g0_2(),
            dbExecutor = scope.c(Executor::class, k5_2.d("DbExecutor"), null),
            sessionPreferences = scope.c(SessionPreferences::class, null, null),
            notificationDao = scope.c(NotificationDao::class, null, null),
            includesMe = includesMe,
            translationsProvider = scope.c(TranslationsProvider::class, null, null)
        )
    }
}

package app.home.contacts

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import io.reactivex.Scheduler

import androidx.lifecycle.MutableLiveData
import app.contacts.ContactsViewModel
import app.repository.MyContactInteractor
import java.util.concurrent.Executor
import app.chat.storage.SessionPreferences
import app.persistence.dao.ContactDao
import app.persistence.dao.NotificationDao
import app.repository2.TranslationsProvider
import app.errors2.ErrorStateHandler
import org.koin.core.qualifier.named

/**
 * Builds the ContactsViewModel for the global module. Whether the current user is included comes
 * from the caller, and every other dependency comes from Koin.
 */
object ContactListViewModelFactory : Function2<Scope, ParametersHolder, ContactsViewModel> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): ContactsViewModel {
        // The caller must pass a Boolean as the first parameter; without it, or with another type
        // in that slot, elementAt fails and so does the resolution.
        val includesMe: Boolean = parameters.elementAt<Boolean>(0, Boolean::class)
        // Unlike LiveDataViewModelFactory, newColleagues here starts as a fresh empty
        // MutableLiveData rather than the paged feed from PagerFactory. The "MainScheduler" and
        // "DbExecutor" qualifiers must match the names those dependencies are registered under.
        return ContactsViewModel(
            mainScheduler = scope.get(Scheduler::class, named("MainScheduler"), null),
            contactsInteractor = scope.get(MyContactInteractor::class, null, null),
            viewModelErrorHandler = scope.get(ErrorStateHandler::class, null, null),
            contactDao = scope.get(ContactDao::class, null, null),
            newColleagues = MutableLiveData(),
            dbExecutor = scope.get(Executor::class, named("DbExecutor"), null),
            sharedPrefsStorage = scope.get(SessionPreferences::class, null, null),
            newColleagueDao = scope.get(NotificationDao::class, null, null),
            includeSelf = includesMe,
            translationsRepository = scope.get(TranslationsProvider::class, null, null)
        )
    }
}

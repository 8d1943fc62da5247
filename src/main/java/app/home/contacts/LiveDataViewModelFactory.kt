/*
 * Builds the ContactsViewModel for the HomeContactsListFragment scope. It always includes the
 * current user and feeds the view model the paged new-colleague suggestions that PagerFactory
 * produces in the same scope.
 */
package app.home.contacts

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import io.reactivex.Scheduler

import androidx.paging.PagedList as k_2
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
import org.koin.core.qualifier.named

object LiveDataViewModelFactory : Function2<Scope, ParametersHolder, ContactsViewModel> {
    /**
     * The unqualified LiveData lookup resolves PagerFactory's LiveData<*> definition. Generics are
     * erased at runtime, so the cast to LiveData of paged ColleagueSuggestion items cannot be
     * checked and holds only because PagerFactory returns exactly that type.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): ContactsViewModel {
        // No call parameters are read: includeSelf is fixed to true. The "MainScheduler" and
        // "DbExecutor" qualifiers must match the registered names.
        return ContactsViewModel(
            mainScheduler = scope.get(Scheduler::class, named("MainScheduler"), null),
            contactsInteractor = scope.get(MyContactInteractor::class, null, null),
            viewModelErrorHandler = scope.get(ErrorStateHandler::class, null, null),
            contactDao = scope.get(ContactDao::class, null, null),
            dbExecutor = scope.get(Executor::class, named("DbExecutor"), null),
            newColleagues = scope.get(LiveData::class, null, null) as LiveData<k_2<ColleagueSuggestion>>,
            sharedPrefsStorage = scope.get(SessionPreferences::class, null, null),
            newColleagueDao = scope.get(NotificationDao::class, null, null),
            includeSelf = true,
            translationsRepository = scope.get(TranslationsProvider::class, null, null)
        )
    }
}

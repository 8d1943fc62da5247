/*
 * Resolves the contact SelectionStore held by the SelectedContactsViewModel that belongs to the
 * scope's bottom-sheet fragment, so every scoped consumer shares that view model's store.
 */
package contactselect

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.androidx.viewmodel.ViewModelOwner
import app.model.Contact
import app.paging.SelectionStore

object SelectedContactsScopeResolver : (Scope, ParametersHolder) -> SelectionStore<Contact> {
  override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SelectionStore<Contact> {
    return scope.getViewModel(
        null,
        null,
        ManageGroupViewModelStoreProvider(scope),
        SelectedContactsViewModel::class,
        null
    ).contacts
  }
}

package contactselect

import app.download.l
import jk.a_2
import app.model.Contact
import mk.b_2
import s6.SelectionStore

/**
 * Resolves the selection store from the view model, so every scoped consumer shares one list of
 * selected contacts.
 */
object SelectedContactsScopeResolver : (b_2, a_2) -> SelectionStore<Contact> {
  override fun invoke(scope: b_2, parametersHolder: a_2): SelectionStore<Contact> {
    return scope.l(
        null,
        null,
        ManageGroupViewModelStoreProvider(scope),
        SelectedContactsViewModel::class,
        null
    ).contacts
  }
}
